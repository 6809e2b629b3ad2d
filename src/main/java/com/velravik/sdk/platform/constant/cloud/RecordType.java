package com.velravik.sdk.platform.constant.cloud;

/**
 * Kind of a cloud or device record: planned, alert or clip.
 */
public enum RecordType {
    PLAN_RECORD(0),
    ALERT_RECORD(1),
    CLIPS(2);

    private final int num;

    RecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or PLAN_RECORD for an unknown number. */
    public static RecordType getType(int num) {
        for (RecordType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return PLAN_RECORD;
    }
}
