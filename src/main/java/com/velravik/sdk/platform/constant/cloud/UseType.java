package com.velravik.sdk.platform.constant.cloud;

/**
 * Whether a cloud service has been used.
 */
public enum UseType {
    NOT_USED(0),
    USED(1);

    private final int num;

    UseType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NOT_USED for an unknown number. */
    public static UseType getUseType(int num) {
        for (UseType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NOT_USED;
    }
}
