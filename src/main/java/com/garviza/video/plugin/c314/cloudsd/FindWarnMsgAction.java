/*
 * Looks through the fragment's loaded messages for the first one whose push message was created at
 * the given time. It passes that push message, or null, to the listener together with the open
 * flag.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.message.model.AlarmMessage;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Finds the day's alarm message created at the given time and hands it (or null) to the screen.
 */
final class FindWarnMsgAction implements Action1<Long> {
    private final SpecialCloudAndSDFragment2.WarnMsgListener listener;
    private final boolean open;

    FindWarnMsgAction(SpecialCloudAndSDFragment2.WarnMsgListener listener, boolean open) {
        this.listener = listener;
        this.open = open;
    }

    @Override
    public void call(Long createTime) {
        PushMsg found = null;
        // The loop runs over a copy, so later changes to messageList don't affect the search in
        // progress.
        for (AlarmMessage message : new ArrayList<>(listener.fragment().messageList)) {
            PushMsg pushMsg = message.getPushMsg();
            // Messages without a push message are skipped.
            if (pushMsg != null && pushMsg.getCreateTime() == createTime) {
                found = pushMsg;
                break;
            }
        }
        listener.notifyWarnMsg(found, open);
    }
}
