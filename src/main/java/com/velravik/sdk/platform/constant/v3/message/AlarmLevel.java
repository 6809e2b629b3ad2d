package com.velravik.sdk.platform.constant.v3.message;

/**
 * Sensitivity of a motion or sound alarm.
 */
public enum AlarmLevel {
    CLOSE(0),
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or CLOSE for an unknown number. */
    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return CLOSE;
    }

    public int getIntVal() {
        return num;
    }
}
