package com.velravik.sdk.platform.constant.device;

/**
 * How a lock was opened, from a lock message's "open_type".
 */
public enum LockOpenType {
    UNKNOWN(0),
    PASSWORD(1),
    FINGERPRINT(2),
    CARD(3),
    KEY(4),
    REMOTE(5);

    private final int num;

    LockOpenType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or UNKNOWN for an unknown number. */
    public static LockOpenType getLockOpenType(int num) {
        for (LockOpenType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
