/*
 * Has one upgrade kind, DEVICE, with code 0; getUpgradeType returns null for any other value, so
 * callers must handle that case.
 */
package com.velravik.sdk.device.constant;

public enum UpgradeType {
    DEVICE(0);

    private final int num;

    UpgradeType(int num) {
        this.num = num;
    }

    public static UpgradeType getUpgradeType(int value) {
        for (UpgradeType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
