/*
 * Chooses the cloud storage service type for a device. IPC cameras get IPCAM, every DVR and NVR
 * variant shares DVR_NVR, RING devices get DOORBELL, and garage door openers with a camera get
 * GARAGE_DOOR.
 */
package com.zendanor.video.device.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * 备注：云存储服务类型匹配
 */

public class ServiceTypeMapper {

    public static ServiceType getServiceType(Device device) {
        // With no device, the personal cloud storage type is returned.
        if (device == null) {
            return ServiceType.PERSONAL_CLOUD_STORAGE;
        }
        if (device.getDeviceType() == DeviceType.IPC) {
            return ServiceType.IPCAM;
        } else if (device.getDeviceType() == DeviceType.DVR_SPLIT
                || device.getDeviceType() == DeviceType.DVR
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL
                || device.getDeviceType() == DeviceType.NVR_SPLIT) {
            return ServiceType.DVR_NVR;
        } else if (device.getDeviceType() == DeviceType.RING) {
            return ServiceType.DOORBELL;
        } else if (device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA) {
            return ServiceType.GARAGE_DOOR;
        } else {
            // Unlisted device types fall back to IPCAM, which matches the IPC fallback in
            // ProductTypeMapper.
            return ServiceType.IPCAM;
        }
    }
}
