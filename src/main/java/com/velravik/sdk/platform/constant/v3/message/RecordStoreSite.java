package com.velravik.sdk.platform.constant.v3.message;

/**
 * Where the record of a message is stored.
 */
public enum RecordStoreSite {
    NONE(0),
    CLOUD(1),
    SD(2);

    private final int num;

    RecordStoreSite(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NONE for an unknown number. */
    public static RecordStoreSite getRecordStoreSite(int num) {
        for (RecordStoreSite t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NONE;
    }
}
