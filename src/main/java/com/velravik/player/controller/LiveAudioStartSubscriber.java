/*
 * Reports the result of restarting live audio: STARTED for the target on success, and on failure a
 * logged error code, an end to the device's LIVE_AUDIO watch and START_FAIL.
 */
package com.velravik.player.controller;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

/**
 * Live audio started again after the connection changed.
 */
class LiveAudioStartSubscriber extends BaseController.LoggingSubscriber<StartAudioResponse> {

    final VideoController controller;
    final Device device;
    final PlayTarget target;

    LiveAudioStartSubscriber(VideoController controller, Device device, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.target = target;
    }

    @Override
    public void onNext(StartAudioResponse response) {
        controller.playerListener.onAudioStateChanged(target, PlayState.STARTED);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.s("VideoController", "restart audio error, e=" + LogUtil.codeOf(e));
        // The watch is ended before the listener is told, the same order ChannelLiveSubscriber
        // uses for live video failures.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
        controller.playerListener.onAudioStateChanged(target, PlayState.START_FAIL);
    }
}
