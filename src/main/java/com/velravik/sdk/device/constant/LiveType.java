/*
 * Has a single live kind with code 0; getLiveType returns NORMAL for 0 and null for every other
 * value.
 */
package com.velravik.sdk.device.constant;

public enum LiveType {
    NORMAL(0);

    private final int num;

    LiveType(int num) {
        this.num = num;
    }

    public static LiveType getLiveType(int value) {
        for (LiveType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
