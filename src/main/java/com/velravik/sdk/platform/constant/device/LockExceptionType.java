package com.velravik.sdk.platform.constant.device;

/**
 * Exception reported by a lock message's "exception_type".
 */
public enum LockExceptionType {
    NONE(0),
    PICKED(1),
    WRONG_TRIES(2),
    LOW_BATTERY(3);

    private final int num;

    LockExceptionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NONE for an unknown number. */
    public static LockExceptionType getLockState(int num) {
        for (LockExceptionType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NONE;
    }
}
