package com.velravik.sdk.platform.constant.cloud;

/**
 * What a cloud service records: always, or on alerts only.
 */
public enum ServiceRecordType {
    ALWAYS_RECORD(1),
    ALERT_RECORD(2);

    private final int num;

    ServiceRecordType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or ALWAYS_RECORD for an unknown number. */
    public static ServiceRecordType getType(int num) {
        for (ServiceRecordType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return ALWAYS_RECORD;
    }
}
