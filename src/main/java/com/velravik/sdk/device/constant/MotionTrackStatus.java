/*
 * Maps 0 to CLOSE and 1 to OPEN; getMotionTrackStatus returns null for any other code, so a value
 * like 2 is not treated as open.
 */
package com.velravik.sdk.device.constant;

public enum MotionTrackStatus {
    CLOSE(0),
    OPEN(1);

    private final int num;

    MotionTrackStatus(int num) {
        this.num = num;
    }

    public static MotionTrackStatus getMotionTrackStatus(int value) {
        for (MotionTrackStatus item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
