/*
 * Runs when the close-and-restart retry after a frame timeout fails. It always sends an error
 * broadcast that carries the time elapsed since the session started. Only if the device is still
 * watched as live video does it also report the failure, remove the watch and mark the renderer as
 * failed.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.logger.Log;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.RendererDispatcher;

import rx.functions.Action1;

class FrameRetryFailAction implements Action1<Throwable> {

    final VideoFrameTimeOutListener listener;

    FrameRetryFailAction(VideoFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("VideoController", "startDanaIPCPlayer, frame timeout, retry failed, e=" + LogUtil.codeOf(throwable));
        long now = System.currentTimeMillis();
        VideoController controller = listener.session.controller;
        // Elapsed time is now minus the session's startTime. For example, a startTime of 10,000 ms
        // and now at 14,500 ms reports 4,500.
        controller.sendErrorBroadcastWithTime("plugin_event_play-" + PluginConfig.productSeries, 3, "-30001", now - listener.session.startTime);
        // If live video is no longer watched under this device id and 1, the state reports,
        // unwatch and renderer update are all skipped.
        if (StateMonitor.getInstance().isPlayingLiveVideo(listener.session.device.getDeviceId(), 1)) {
            // START_FAIL is sent before IDLE, so listeners see the failure first and then the
            // reset state.
            listener.session.controller.playerListener.onVideoStateChanged(listener.session.target, PlayState.START_FAIL);
            listener.session.controller.playerListener.onVideoStateChanged(listener.session.target, PlayState.IDLE);
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, listener.session.device.getDeviceId(), 1);
            Log.d("connection", "connection callback:  ;connStatus = startVideo erro");
            // The renderer is flagged as failed before RendererDispatcher is notified, so the
            // notified renderer already carries the failed state.
            listener.session.renderer.setConnectFailed(true);
            RendererDispatcher.getInstance().notifyRenderer(Category.LIVE_VIDEO, listener.session.device.getDeviceId(), listener.session.renderer);
        }
    }
}
