/*
 * Reports the result of one live startVideo command in two ways: a play-event broadcast carrying
 * the milliseconds since startTime, and video states sent to the player listener. The renderer's
 * connect-failed flag ties this result to RetryCommandPolicy. onNext clears the flag, and onError
 * sets it.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.RendererDispatcher;

import media.video.player.core.render.VideoRenderer;
import rx.Subscriber;

/**
 * Outcome of the startVideo command of a live session. On success the session runs and the
 * renderer watches for missing frames, which the session then recovers from; on failure the
 * session ends as START_FAIL.
 */
class VideoSession extends Subscriber<StartVideoResponse> {

    final VideoController controller;
    final Device device;
    final PlayTarget target;
    final VideoRenderer renderer;
    final VideoController.QualityOption quality;
    final long startTime;

    VideoSession(VideoController controller, Device device, PlayTarget target, VideoRenderer renderer,
                 VideoController.QualityOption quality, long startTime) {
        this.controller = controller;
        this.device = device;
        this.target = target;
        this.renderer = renderer;
        this.quality = quality;
        this.startTime = startTime;
    }

    @Override
    public void onNext(StartVideoResponse response) {
        Log.save("VideoController", "startDanaIPCPlayer, startVideo success, cost=" + (System.currentTimeMillis() - startTime));
        if (renderer != null) {
            // Clearing the flag lets RetryCommandPolicy.shouldRetry allow retries again for
            // commands bound to this renderer.
            renderer.setConnectFailed(false);
            // The listener is given this session, so it can reach the device, target, renderer and
            // quality held here.
            renderer.setFrameTimeOutListener(new VideoFrameTimeOutListener(this));
        }
        // On success the broadcast carries 0 and "0", where onError sends 3 and an error code. The
        // last value is the elapsed time, so a startTime 1200 ms earlier sends 1200.
        controller.sendErrorBroadcastWithTime("plugin_event_play-" + PluginConfig.productSeries, 0, "0", System.currentTimeMillis() - startTime);
        controller.playerListener.onVideoStateChanged(target, PlayState.RUNNING);
    }

    @Override
    public void onError(Throwable e) {
        Log.save("VideoController", "startDanaIPCPlayer, startVideo error, e=" + LogUtil.codeOf(e));
        // A BaseCmdResponse thrown as the error supplies its own code, and any other throwable is
        // sent as "-1".
        String code = e instanceof BaseCmdResponse ? String.valueOf(((BaseCmdResponse) e).getCode()) : "-1";
        controller.sendErrorBroadcastWithTime("plugin_event_play-" + PluginConfig.productSeries, 3, code, System.currentTimeMillis() - startTime);
        // A session stopped meanwhile reports nothing more.
        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
            // START_FAIL is followed at once by IDLE, so listeners see the failure and then the
            // idle state.
            controller.playerListener.onVideoStateChanged(target, PlayState.START_FAIL);
            controller.playerListener.onVideoStateChanged(target, PlayState.IDLE);
            if (renderer != null) {
                // While this flag is set, RetryCommandPolicy.shouldRetry refuses retries for this
                // renderer, until a later onNext clears it.
                renderer.setConnectFailed(true);
                RendererDispatcher.getInstance().notifyRenderer(Category.LIVE_VIDEO, device.getDeviceId(), renderer);
            }
        }
    }

    /**
     * Completion reports nothing, because onNext and onError carry the outcome.
     */
    @Override
    public void onCompleted() {
    }
}
