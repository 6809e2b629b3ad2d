package com.velravik.sdk.platform.constant.cloud;

/**
 * How a cloud service stores records: as files or as a stream.
 */
public enum CloudRecordStorageType {
    FILE_STORAGE(1),
    STREAM_STORAGE(2);

    private final int num;

    CloudRecordStorageType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or FILE_STORAGE for an unknown number. */
    public static CloudRecordStorageType getType(int num) {
        for (CloudRecordStorageType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return FILE_STORAGE;
    }

    public int getType() {
        return num;
    }
}
