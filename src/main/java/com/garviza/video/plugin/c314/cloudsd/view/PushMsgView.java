/*
 * Reports the outcome of pushing messages: a reset, the ids pushed for a type, or those that
 * failed.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public interface PushMsgView {
    void onReset();

    void onPushed(List<Long> pushedMsgIds, PushMsgType type);

    void onPushFailed(List<Long> msgLongList, PushMsgType type);
}
