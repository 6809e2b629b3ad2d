/*
 * Turns the reply to a repeated start-talk-back command into talk states on the controller's
 * player listener, reported for the target given to the constructor.
 */
package com.velravik.player.controller;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

/**
 * Talk-back started again after the connection changed.
 */
class TalkBackStartSubscriber extends BaseController.LoggingSubscriber<StartTalkBackResponse> {

    final VideoController controller;
    final Device device;
    final PlayTarget target;

    TalkBackStartSubscriber(VideoController controller, Device device, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.target = target;
    }

    @Override
    public void onNext(StartTalkBackResponse response) {
        controller.playerListener.onTalkStateChanged(target, PlayState.STARTED);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.s("VideoController", "restart talkback error, e=" + LogUtil.codeOf(e));
        // The watch on channel 1 is dropped before START_FAIL is sent, so a listener that reacts
        // to the failure already finds the device unwatched.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        controller.playerListener.onTalkStateChanged(target, PlayState.START_FAIL);
    }
}
