package com.garviza.huawei.remote.mediacontrol;

import com.velravik.sdk.platform.constant.device.OnlineType;

/**
 * A device that can't play now because of its online state (offline, asleep...).
 */
public class DeviceStateException extends Exception {
    private final OnlineType onlineType;

    public DeviceStateException(OnlineType onlineType) {
        super("device is " + onlineType.name());
        this.onlineType = onlineType;
    }

    public OnlineType getDeviceOnlineType() {
        return onlineType;
    }

    public int getOnlineTypeNum() {
        return onlineType.getNum();
    }
}
