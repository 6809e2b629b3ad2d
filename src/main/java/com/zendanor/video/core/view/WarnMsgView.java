package com.zendanor.video.core.view;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.view.BaseCallback;

import java.util.List;

/**
 * Receives the alarm messages of a record screen: the list, or the time of a message that has
 * no video sign.
 */
public interface WarnMsgView extends BaseCallback {
    void onPushList(List<PushMsg> pushMsgList);

    void onPushTime(long msgCreateTime);
}
