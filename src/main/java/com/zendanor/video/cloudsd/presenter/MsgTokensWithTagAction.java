package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.platform.entity.v3.PushMsg;

/**
 * The clips of an alarm message that was asked for with its tag shown; handled as MsgTokensAction.
 */
class MsgTokensWithTagAction extends MsgTokensAction {

    MsgTokensWithTagAction(CloudAndSdPresenter presenter, PushMsg alarmMessage, long startTimestamp) {
        super(presenter, alarmMessage, startTimestamp);
    }
}
