/*
 * Immutable; the constructor used fixes the item type, and only the getter matching that type can
 * return a value, because the other field is set to null.
 */
package com.garviza.video.plugin.c314.cloudsd.bean;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

/**
 * One entry of the message type filter: an alarm type (item type 0) or a known face (item type 1).
 */
public class WarnMsgItem {
    /**
     * The values getItemType returns, telling an alarm type entry from a face entry.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_FACE = 1;

    /**
     * Set by the constructor alone, so an item never changes between alarm and face.
     */
    private final int itemType;
    private final PushMsgType msgType;
    private final UserFaceInfo faceInfo;

    public WarnMsgItem(PushMsgType msgType) {
        this.itemType = TYPE_MSG;
        this.msgType = msgType;
        this.faceInfo = null;
    }

    public WarnMsgItem(UserFaceInfo faceInfo) {
        this.itemType = TYPE_FACE;
        this.msgType = null;
        this.faceInfo = faceInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public UserFaceInfo getFaceInfo() {
        return faceInfo;
    }
}
