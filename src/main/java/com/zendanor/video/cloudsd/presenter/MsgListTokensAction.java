package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

import rx.functions.Action1;

/**
 * Once the clips of a list of alarm messages are signed (or could not be), the list goes to the
 * page's message view.
 */
class MsgListTokensAction implements Action1<Object> {
    final CloudAndSdPresenter presenter;
    final List<PushMsg> pushMsgList;

    MsgListTokensAction(CloudAndSdPresenter presenter, List<PushMsg> pushMsgList) {
        this.presenter = presenter;
        this.pushMsgList = pushMsgList;
    }

    @Override
    public void call(Object result) {
        if (presenter.formatView != null) {
            presenter.formatView.onPushList(pushMsgList);
        }
    }
}
