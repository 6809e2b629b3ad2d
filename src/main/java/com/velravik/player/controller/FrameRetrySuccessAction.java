/*
 * onNext step of the frame-timeout retry chain. It logs each start-video response that is emitted
 * and changes no state.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class FrameRetrySuccessAction implements Action1<Object> {

    final VideoFrameTimeOutListener listener;

    FrameRetrySuccessAction(VideoFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
        Log.save("VideoController", "startDanaIPCPlayer, frame timeout, retry command success");
    }
}
