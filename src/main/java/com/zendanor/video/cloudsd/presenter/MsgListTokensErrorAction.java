/*
 * Wraps a MsgListTokensAction and passes the throwable to it. That action ignores its argument, so
 * the message list reaches the message view whether signing succeeded or failed.
 */
package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

import rx.functions.Action1;

/**
 * A failed signing still shows the message list.
 */
class MsgListTokensErrorAction implements Action1<Throwable> {
    final MsgListTokensAction action;

    MsgListTokensErrorAction(CloudAndSdPresenter presenter, List<PushMsg> pushMsgList) {
        this.action = new MsgListTokensAction(presenter, pushMsgList);
    }

    @Override
    public void call(Throwable throwable) {
        action.call(throwable);
    }
}
