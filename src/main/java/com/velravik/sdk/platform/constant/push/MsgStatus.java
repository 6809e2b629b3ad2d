package com.velravik.sdk.platform.constant.push;

/**
 * Answer state of a call message.
 */
public enum MsgStatus {
    NO_ANSWER(0),
    ACCEPT(1),
    REFUSE(2);

    private final int num;

    MsgStatus(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or NO_ANSWER for an unknown number. */
    public static MsgStatus getMsgStatus(int num) {
        for (MsgStatus t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return NO_ANSWER;
    }
}
