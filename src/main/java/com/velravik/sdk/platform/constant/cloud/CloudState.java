package com.velravik.sdk.platform.constant.cloud;

/**
 * Cloud storage state of a device channel.
 */
public enum CloudState {
    NOT_OPEN(0),
    OPENED(1),
    EXPIRED(2),
    NOT_SUPPERT(3);

    private final int num;

    CloudState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NOT_SUPPERT for an unknown number. */
    public static CloudState getCloudState(int num) {
        for (CloudState t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NOT_SUPPERT;
    }
}
