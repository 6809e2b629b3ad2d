/*
 * Turns cloud playback events into player states for one target. The first time change reports
 * RUNNING once; end and error both stop the CLOUD_RECORD watch under the target's id and report
 * END or START_FAIL, the error case also sending a broadcast.
 */
package com.velravik.player.controller;

import com.garviza.config.PluginConfig;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.device.helper.StateMonitor;

/**
 * Cloud playback state for the player: RUNNING once time moves, END at the end of the record,
 * START_FAIL on an error.
 */
class CloudPlaybackCallback implements OnCloudRecordPlaybackStateListener {

    final VideoController controller;
    final PlayTarget target;
    /**
     * Never reset, so one instance reports RUNNING at most once; a second RUNNING needs a new
     * instance.
     */
    private boolean running;

    CloudPlaybackCallback(VideoController controller, PlayTarget target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public void onMillisecondTimeChanged(long timeMillis) {
        if (!running) {
            running = true;
            controller.playerListener.onVideoStateChanged(target, PlayState.RUNNING);
        }
    }

    @Override
    public void onPlaybackEnd() {
        // The target's id is cast to String, so this callback only suits targets with a string id,
        // such as a CloudTarget.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) target.getUniqueId(), 1);
        controller.playerListener.onVideoStateChanged(target, PlayState.END);
    }

    @Override
    public void onPlaybackError() {
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) target.getUniqueId(), 1);
        controller.playerListener.onVideoStateChanged(target, PlayState.START_FAIL);
        controller.sendErrorBroadcast("plugin_event_cloud_play-" + PluginConfig.productSeries, 1, "-1");
    }
}
