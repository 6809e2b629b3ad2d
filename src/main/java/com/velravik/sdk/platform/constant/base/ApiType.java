package com.velravik.sdk.platform.constant.base;

/**
 * Which platform API the app core uses.
 */
public enum ApiType {
    VIDEO(1),
    IOT(2);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or VIDEO for an unknown number. */
    public static ApiType getApiType(int num) {
        for (ApiType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return VIDEO;
    }
}
