package com.garviza.video.plugin.c314.call.presenter;

import com.velravik.sdk.platform.constant.push.MsgStatus;

/**
 * Follows the answer state of a device's call and reports this phone's answer.
 */
public interface CallPresenter {

    void sendStatus(int seqNum, String deviceId, MsgStatus status);

    void stopCall();
}
