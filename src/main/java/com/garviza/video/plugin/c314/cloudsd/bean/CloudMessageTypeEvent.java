/*
 * Turns a chip's label resource into the message type it filters on by comparing it with fixed
 * string ids; the icon is only carried for display and plays no part in the mapping.
 */
package com.garviza.video.plugin.c314.cloudsd.bean;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * One filter chip over the message and record lists: its label, its icon (0 for none) and the
 * message type that the label stands for.
 */
public class CloudMessageTypeEvent {
    public final int labelId;
    public final int iconId;

    public CloudMessageTypeEvent(int labelId, int iconId) {
        this.labelId = labelId;
        this.iconId = iconId;
    }

    /**
     * Labels are checked in order, and any label not listed, including 0, yields ALL; for example
     * the hlink_record label gives OTHER and the sound_detect label gives SOUND.
     */
    public PushMsgType getType() {
        if (labelId == R.string.guard_view_change) {
            return PushMsgType.MOTION;
        } else if (labelId == R.string.human_move_switch) {
            return PushMsgType.HUMAN_DETECTG;
        } else if (labelId == R.string.babycry) {
            return PushMsgType.VOICEDET_BABYCRY;
        } else if (labelId == R.string.warn_message_call) {
            return PushMsgType.CALL;
        } else if (labelId == R.string.sound_detect) {
            return PushMsgType.SOUND;
        } else if (labelId == R.string.recognized_face) {
            return PushMsgType.FACE_DETECT;
        } else if (labelId == R.string.stranger_face) {
            return PushMsgType.STRANGER_DETECT;
        } else if (labelId == R.string.hlink_record) {
            return PushMsgType.OTHER;
        }
        return PushMsgType.ALL;
    }
}
