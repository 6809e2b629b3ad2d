/*
 * Builds the default command target for a device id: an IPC device with a normal live type,
 * reached over the video connection, with a fixed login name and password. Every call returns a
 * new object.
 */
package com.velravik.sdk.device.util;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

public class CmdDeviceInfoFactory {
    public static CmdDeviceInfo createDeviceInfo(String devId) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(devId);
        info.setDevice_type(DeviceType.IPC);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("admin");
        info.setDevice_pass("admin");
        info.setConnectWay(ConnectWay.VIDEO);
        return info;
    }
}
