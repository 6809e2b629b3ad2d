package com.velravik.sdk.platform.constant.device;

/**
 * Online state of a device as the platform reports it.
 */
public enum OnlineType {
    OFFLINE(0),
    ONLINE(1),
    SLEEP(2),
    SUSPEND(3),
    OTHER(4);

    private final int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or OTHER for an unknown number. */
    public static OnlineType getOnlineType(int num) {
        for (OnlineType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return OTHER;
    }
}
