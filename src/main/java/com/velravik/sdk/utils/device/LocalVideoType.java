package com.velravik.sdk.utils.device;

/**
 * Where a device keeps its local recordings: SD card or built-in eMMC.
 */
public enum LocalVideoType {
    TYPE_SD(0),
    TYPE_EMMC(1);

    private final int num;

    LocalVideoType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
