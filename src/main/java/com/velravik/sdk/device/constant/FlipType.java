/*
 * Holds image flip codes, with -1 as UNKNOWN and 0 to 3 for the orientations; a code outside -1 to
 * 3 looks up to null, not UNKNOWN.
 */
package com.velravik.sdk.device.constant;

public enum FlipType {
    UNKNOWN(-1),
    UPRIGHT(0),
    HORIZONTAL(1),
    VERTICAL(2),
    TURN180(3);

    private final int num;

    FlipType(int num) {
        this.num = num;
    }

    public static FlipType getFlipType(int value) {
        for (FlipType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
