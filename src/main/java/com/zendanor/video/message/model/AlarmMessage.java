package com.zendanor.video.message.model;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.context.BaseApplication;

/**
 * An alarm message of the camera, as the message lists and timelines show it: the push message
 * it came from, and whether the device has cloud storage for its clip.
 */
public class AlarmMessage extends BaseMessage {
    private PushMsg pushMsg;
    private boolean cloudOpened;

    public PushMsg getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public boolean isFaceDetectEvent() {
        return pushMsg != null && pushMsg.getMsgType() == PushMsgType.FACE_DETECT;
    }

    /**
     * The name of the first face of a face alarm; empty for a stranger or another alarm.
     */
    public String getFaceName() {
        return getFaceName(pushMsg);
    }

    public static String getFaceName(PushMsg pushMsg) {
        if (pushMsg == null || pushMsg.getMsgType() != PushMsgType.FACE_DETECT || TextUtils.isEmpty(pushMsg.getMsgBody())) {
            return "";
        }
        try {
            FacesData data = new Gson().fromJson(pushMsg.getMsgBody(), FacesData.class);
            if (data == null || data.getFaces() == null || data.getFaces().isEmpty()) {
                return "";
            }
            String name = data.getFaces().get(0).getFace_name();
            return name == null ? "" : name;
        } catch (JsonParseException e) {
            return "";
        }
    }

    /**
     * The alarm's title text, from its type: person moving and baby crying as the message filter
     * names them, the others as WarningMessageType does.
     */
    public static String getWarnMsgDesc(PushMsg pushMsg) {
        if (pushMsg.getMsgType() == PushMsgType.HUMAN_DETECTG || pushMsg.getMsgType() == PushMsgType.VOICEDET_BABYCRY) {
            return BaseApplication.appContext.getString(pushMsg.getMsgType() == PushMsgType.HUMAN_DETECTG ? R.string.human_move_switch : R.string.babycry);
        }
        return BaseApplication.appContext.getString(WarningMessageType.getWarningMessageType(pushMsg).getRInt());
    }

    /**
     * The drawable that stands for the alarm's type in lists and on the timeline.
     */
    public static int getWarnMsgIconId(PushMsg pushMsg) {
        PushMsgType type = pushMsg == null ? null : pushMsg.getMsgType();
        if (type == PushMsgType.MOTION) {
            return R.drawable.zb_warn_motion;
        } else if (type == PushMsgType.SOUND || type == PushMsgType.VOICEDET_BABYCRY) {
            return R.drawable.zb_warn_sound;
        } else if (type == PushMsgType.FACE_DETECT || type == PushMsgType.STRANGER_DETECT
                || type == PushMsgType.HUMAN_DETECTG || type == PushMsgType.HUMAM_INDUCTION) {
            return R.drawable.zb_warn_person;
        }
        return R.drawable.zb_warn_other;
    }
}
