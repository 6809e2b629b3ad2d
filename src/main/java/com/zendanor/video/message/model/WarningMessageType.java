/*
 * Maps a PushMsg to a warning category, and each constant carries the string resource used as its
 * label. getWarningMessageType compares the message type against a fixed chain of branches and
 * returns the first match, and getRInt then gives the resource id for that label. The doorbell
 * category also looks at the message's doorbell action, not only its type.
 */
package com.zendanor.video.message.model;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public enum WarningMessageType {
    MOTION(R.string.guard_view_change),  // 移动侦测
    SOUND(R.string.sound_detect),  //声音侦测
    INFRARED(R.string.warn_message_infrared),
    OTHER(R.string.warn_message_other),

    HUMAN_INDUCTION(R.string.warn_message_human_induction),
    SMOKE(R.string.warn_message_smoke),

    GARAGE_OPEN(R.string.warn_message_garage_open),
    MENCI_OPEN(R.string.warn_message_menci_open),
    MENCI_CLOSE(R.string.warn_message_menci_close),

    GLASS_BOKEN(R.string.warn_message_glass_broken),
    VISITOR(R.string.warn_message_visitor),
    LOW_BATTERY(R.string.warn_message_low_battery),
    WRONG_PASSWORD(R.string.warn_message_wrong_password),
    SOS(R.string.warn_message_sos),

    ONLINE(R.string.warn_message_online),
    OFFLINE(R.string.warn_message_offline),
    BATTERY_POWERED(R.string.warn_message_battery_powered),
    VIDEO_LOST(R.string.warn_message_video_lost),
    VIDEO_BLOCK(R.string.warn_message_video_block),
    DISK_FULL(R.string.warn_message_disk_full),
    DISK_ERROR(R.string.warn_message_disk_error),
    DISK_NOT_FORMATTED(R.string.warn_message_disk_not_formatted),
    GARAGE_CLOSE(R.string.warn_message_garage_close),
    DOORBELL_ANSWER(R.string.warn_message_answered),

    DOORBELL_MISS(R.string.warn_message_missed_call),
    SENSOR_BELL_PUSH(R.string.warn_message_sensorbell_press),
    LOCK_STATE_CHANGE(R.string.lock_message_push_title_state),//锁状态发生改变
    LOCK_ADD_USER(R.string.lock_message_add_user),//锁添加新用户
    /**
     * Fallback for types the chain does not recognize; it shows the same text as OTHER.
     */
    UNKNOWN(R.string.warn_message_other)
    ;

    /**
     * Android string resource id for the label, set once from the constant's argument.
     */
    private int stringResId;

    WarningMessageType(int resId) {
        this.stringResId = resId;
    }

    public int getRInt() {
        return stringResId;
    }

    /**
     * Branches run top to bottom and the first equal type wins. A new type needs a branch before
     * the final else, or its messages fall to UNKNOWN.
     */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg) {
        if (pushMsg.getMsgType() == PushMsgType.MOTION) {
            return MOTION;
        } else if (pushMsg.getMsgType() == PushMsgType.SOUND) {
            return SOUND;
        } else if (pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN) {
            return GARAGE_OPEN;
        } else if (pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_CLOSE) {
            return GARAGE_CLOSE;
        } else if (pushMsg.getMsgType() == PushMsgType.DOOR_BELL_PUSH) {
            // Doorbell presses split on the action: UNLOCK counts as answered and any other action
            // counts as a missed call.
            if (pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK) {
                return DOORBELL_ANSWER;
            } else {
                return DOORBELL_MISS;
            }
        } else if (pushMsg.getMsgType() == PushMsgType.INFRARED) {
            return INFRARED;
        } else if (pushMsg.getMsgType() == PushMsgType.OTHER) {
            return OTHER;
        } else if (pushMsg.getMsgType() == PushMsgType.HUMAM_INDUCTION) {
            return HUMAN_INDUCTION;
        } else if (pushMsg.getMsgType() == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE;
        } else if (pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN) {
            return GARAGE_OPEN;
        } else if (pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_OPEN) {
            return MENCI_OPEN;
        } else if (pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return MENCI_CLOSE;
        } else if (pushMsg.getMsgType() == PushMsgType.GLASS_BROKEN) {
            return GLASS_BOKEN;
        } else if (pushMsg.getMsgType() == PushMsgType.VISITOR) {
            return VISITOR;
        } else if (pushMsg.getMsgType() == PushMsgType.LOW_BATTERY) {
            return LOW_BATTERY;
        } else if (pushMsg.getMsgType() == PushMsgType.VLOST) {
            return VIDEO_LOST;
        } else if (pushMsg.getMsgType() == PushMsgType.VMASK) {
            return VIDEO_BLOCK;
        } else if (pushMsg.getMsgType() == PushMsgType.DISKFULL) {
            return DISK_FULL;
        } else if (pushMsg.getMsgType() == PushMsgType.DISKERR) {
            return DISK_ERROR;
        } else if (pushMsg.getMsgType() == PushMsgType.DISK_NO_FORMAT) {
            return DISK_NOT_FORMATTED;
        }
        else if(pushMsg.getMsgType()==PushMsgType.SENSOR_BELL_PUSH)
        {
            return SENSOR_BELL_PUSH;
        }
        else if(pushMsg.getMsgType()==PushMsgType.LOCK_STATE_CHANGE)
        {
            return LOCK_STATE_CHANGE;
        }
        else if(pushMsg.getMsgType()==PushMsgType.LOCK_ADD_USER)
        {
            return LOCK_ADD_USER;
        }
        else {
            return UNKNOWN;
        }
    }
}
