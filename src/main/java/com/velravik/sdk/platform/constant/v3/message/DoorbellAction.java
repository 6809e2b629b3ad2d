package com.velravik.sdk.platform.constant.v3.message;

/**
 * What was done with a doorbell call.
 */
public enum DoorbellAction {
    NONE(0),
    ANSWER(1),
    REFUSE(2),
    UNLOCK(3);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NONE for an unknown number. */
    public static DoorbellAction getDoorbellAction(int num) {
        for (DoorbellAction t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NONE;
    }
}
