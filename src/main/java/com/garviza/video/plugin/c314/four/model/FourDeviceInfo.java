package com.garviza.video.plugin.c314.four.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

/**
 * One device of the four-screen list: the device, its last preview picture (unset when there is
 * none) and whether it is on screen (CHECKED), can be put on screen (UNCHECK) or not (NOT_CHECK).
 */
public class FourDeviceInfo {
    public Device device;
    public DeviceCheck deviceCheck;
    public String img_path;
}
