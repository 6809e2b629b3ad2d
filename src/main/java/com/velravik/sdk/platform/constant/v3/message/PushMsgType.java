package com.velravik.sdk.platform.constant.v3.message;

/**
 * Type of a pushed alarm message; the number is the platform's msg_type.
 */
public enum PushMsgType {
    ALL(0),
    MOTION(1),
    SOUND(2),
    INFRARED(3),
    VLOST(4),
    VMASK(5),
    DISKFULL(6),
    DISKERR(7),
    DISK_NO_FORMAT(8),
    DOOR_BELL_PUSH(9),
    CALL(10),
    VISITOR(11),
    FACE_DETECT(12),
    STRANGER_DETECT(13),
    HUMAN_DETECTG(14),
    HUMAM_INDUCTION(15),
    VOICEDET_BABYCRY(16),
    LOW_BATTERY(17),
    SMOKE_DETECTOR(18),
    GLASS_BROKEN(19),
    DOOR_MAGNETIC_OPEN(20),
    DOOR_MAGNETIC_CLOSE(21),
    GARAGE_DOOR_OPEN(22),
    GARAGE_DOOR_CLOSE(23),
    LOCK_STATE_CHANGE(24),
    LOCK_ADD_USER(25),
    SENSOR_BELL_PUSH(26),
    OTHER(99);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /** The constant whose number is num, or OTHER for an unknown number. */
    public static PushMsgType getMsgType(int num) {
        for (PushMsgType t : values()) {
            if (t.num == num) {
                return t;
            }
        }
        return OTHER;
    }

    /** The type named by a decimal msg_type string, OTHER when it is not a number. */
    public static PushMsgType getMsgType(String num) {
        try {
            return getMsgType(Integer.parseInt(num));
        } catch (NumberFormatException e) {
            return OTHER;
        }
    }

    public String getNumString() {
        return String.valueOf(num);
    }
}
