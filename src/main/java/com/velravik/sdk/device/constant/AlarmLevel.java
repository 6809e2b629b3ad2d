/*
 * Maps alarm levels to the ints 0 through 3. getAlarmLevel scans the values and returns null for
 * any other int, such as 4.
 */
package com.velravik.sdk.device.constant;

public enum AlarmLevel {
    Close(0),
    Low(1),
    Medium(2),
    High(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public static AlarmLevel getAlarmLevel(int value) {
        for (AlarmLevel item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int getIntVal() {
        return num;
    }
}
