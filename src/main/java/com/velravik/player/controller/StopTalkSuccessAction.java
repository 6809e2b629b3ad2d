/*
 * Handles a successful stop-talk command. Unless audioOnly is set, it stops recording and removes
 * the talkback watch. In every case it then reports STOPPED.
 */
package com.velravik.player.controller;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import app.audio.AudioControlManager;
import rx.functions.Action1;

class StopTalkSuccessAction implements Action1<BaseCmdResponse> {

    final TalkController controller;

    /**
     * When true, the recorder and the LIVE_TALKBACK watch are left as they are, and only STOPPED
     * is reported.
     */
    final boolean audioOnly;

    final Device device;

    final PlayTarget target;

    StopTalkSuccessAction(TalkController controller, boolean audioOnly, Device device, PlayTarget target) {
        this.controller = controller;
        this.audioOnly = audioOnly;
        this.device = device;
        this.target = target;
    }

    @Override
    public void call(BaseCmdResponse response) {
        if (!audioOnly) {
            // Recording stops before the watch is removed, which reverses
            // StartTalkBackSubscriber's watch-then-record order.
            AudioControlManager.getInstance().stopAudioRecord();
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        }
        controller.playerListener.onTalkStateChanged(target, PlayState.STOPPED);
        LogUtil.s("AudioController", "stop talk controller command success");
    }
}
