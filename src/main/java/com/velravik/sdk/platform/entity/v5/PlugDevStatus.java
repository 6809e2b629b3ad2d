package com.velravik.sdk.platform.entity.v5;

/**
 * Whether the user owns a device or it is shared with them.
 */
public enum PlugDevStatus {
    OWNER(0),
    SHARE(1),
    VELRAVIK_SHARE(2);

    private final int num;

    PlugDevStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or OWNER for an unknown number. */
    public static PlugDevStatus getPlugDevStatus(int num) {
        for (PlugDevStatus t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return OWNER;
    }
}
