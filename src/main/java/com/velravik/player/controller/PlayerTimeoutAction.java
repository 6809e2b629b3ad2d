/*
 * onCompleted step of the frame-timeout retry chain. It runs only when the chain ends without an
 * error and starts the renderer's player-timeout handling.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;

import rx.functions.Action0;

class PlayerTimeoutAction implements Action0 {

    final VideoFrameTimeOutListener listener;

    PlayerTimeoutAction(VideoFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {
        Log.d("connection", "startOnPlayerTimeOut");
        listener.session.renderer.startOnPlayerTimeOut();
    }
}
