package com.velravik.sdk.platform.entity.v5;

/**
 * Kind of account a third-party login is made with.
 */
public enum AccountType {
    NORMAL(0),
    HUAWEI(7);

    private final int num;

    AccountType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NORMAL for an unknown number. */
    public static AccountType getAccoutType(int num) {
        for (AccountType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NORMAL;
    }
}
