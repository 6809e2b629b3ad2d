/*
 * Maps a device type to the one-element array of product type strings that cloud-storage server
 * requests need; CloudAndSdActivity passes the result when it opens the order page.
 */
package com.zendanor.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;

/**
 * 云存相关，请求服务器，需要的productType参数
 */
public class ProductTypeMapper {

    public static String[] toProductTypes(DeviceType deviceType) {
        // All four DVR variants map to DVR, and all four NVR variants map to NVR.
        if (deviceType == DeviceType.DVR ||
                deviceType == DeviceType.DVR_NO_MIX_MULTI_CHANNEL ||
                deviceType == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL ||
                deviceType == DeviceType.DVR_SPLIT) {
            return new String[]{ProductType.DVR.getType()};
        } else if (deviceType == DeviceType.NVR ||
                deviceType == DeviceType.NVR_NO_MIX_MULTI_CHANNEL ||
                deviceType == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL ||
                deviceType == DeviceType.NVR_SPLIT) {
            return new String[]{ProductType.NVR.getType()};
        } else if (deviceType == DeviceType.IPC) {
            return new String[]{ProductType.IPC.getType()};
        } else if (deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return new String[]{ProductType.VISUAL_GARAGE_DOOR.getType()};
        } else if (deviceType == DeviceType.RING) {
            return new String[]{ProductType.DOORBELL.getType()};
        } else {
            // Any other type, including null, is treated as an IPC camera; for example, an
            // unlisted type yields an array holding only the IPC type.
            return new String[]{ProductType.IPC.getType()};
        }
    }
}
