/*
 * Maps the integer codes 1 through 13 to device kinds and back.
 */
package com.velravik.sdk.device.constant;

public enum DeviceType {
    IPC(1),
    DVR(2),
    NVR(3),
    DVR_NO_MIX_MULTI_CHANNEL(4),
    DVR_NO_MIX_NO_MULTI_CHANNEL(5),
    DVR_SPLIT(6),
    NVR_NO_MIX_MULTI_CHANNEL(7),
    NVR_NO_MIX_NO_MULTI_CHANNEL(8),
    NVR_SPLIT(9),
    FISH_EYE_IPC(10),
    IPC_HUB(11),
    RING(12),
    GARAGE_DOOR_OPENER_WITH_CAMERA(13);

    private final int num;

    DeviceType(int num) {
        this.num = num;
    }

    /**
     * Scans values() in declaration order for the matching code; an unknown code such as 0 or 14
     * yields null, so callers must check before calling intVal.
     */
    public static DeviceType getDeviceType(int value) {
        for (DeviceType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
