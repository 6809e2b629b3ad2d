package com.velravik.sdk.platform.constant.device;

/**
 * Lock state from a lock message's "status".
 */
public enum LockState {
    UNKNOWN(0),
    LOCKED(1),
    UNLOCKED(2);

    private final int num;

    LockState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or UNKNOWN for an unknown number. */
    public static LockState getLockState(int num) {
        for (LockState t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
