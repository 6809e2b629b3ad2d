/*
 * Reports the outcome of a live retry to both the renderer and the player listener: success clears
 * the renderer's failed flag and reports RUNNING, failure logs the error code, sets the flag and
 * reports START_FAIL.
 */
package com.velravik.player.controller;

import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.utils.LogUtil;

import media.video.player.core.render.VideoRenderer;
import rx.Subscriber;

/**
 * Result of a live retry: the stream runs again, or the renderer is marked as failed.
 */
class LiveRetrySubscriber extends Subscriber<StartVideoResponse> {

    final VideoController controller;
    final VideoRenderer renderer;
    final PlayTarget target;

    LiveRetrySubscriber(VideoController controller, VideoRenderer renderer, PlayTarget target) {
        this.controller = controller;
        this.renderer = renderer;
        this.target = target;
    }

    @Override
    public void onNext(StartVideoResponse response) {
        // The flag is changed before the listener is told, so a listener that reads the renderer
        // sees the new value; onError keeps the same order.
        renderer.setConnectFailed(false);
        controller.playerListener.onVideoStateChanged(target, PlayState.RUNNING);
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "startLiveRetry, error, e=" + LogUtil.codeOf(e));
        renderer.setConnectFailed(true);
        controller.playerListener.onVideoStateChanged(target, PlayState.START_FAIL);
    }

    @Override
    public void onCompleted() {
    }
}
