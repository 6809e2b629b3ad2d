/*
 * Handles the reply to a start-talkback command. Success watches talkback for the device, starts
 * mono 16-bit PCM recording at the device's record sample rate and reports STARTED. Failure
 * unwatches, reports TALK_ALREADY or START_FAIL, and stops recording. The watch key is device id
 * and 1, the same key that StopTalkSuccessAction removes.
 */
package com.velravik.player.controller;

import android.media.AudioFormat;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import app.audio.AudioControlManager;
import rx.Subscriber;

class StartTalkBackSubscriber extends Subscriber<StartTalkBackResponse> {

    final TalkController controller;

    final Device device;

    final PlayTarget target;

    StartTalkBackSubscriber(TalkController controller, Device device, PlayTarget target) {
        this.controller = controller;
        this.device = device;
        this.target = target;
    }

    @Override
    public void onNext(StartTalkBackResponse startTalkBackResponse) {
        // The watch is recorded before recording starts, so the state monitor shows talkback as
        // live even if starting the recorder throws.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        // Recording uses the device's own sample rate.
        AudioControlManager.getInstance().startAudioRecord(device, device.getAudioRecordSampleRate(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        controller.playerListener.onTalkStateChanged(target, PlayState.STARTED);
        LogUtil.s("AudioController", "start talk controller command success");
    }

    @Override
    public void onError(Throwable e) {
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        boolean isCmdResponse = e instanceof BaseCmdResponse;
        // Only a BaseCmdResponse with code 20181 reports TALK_ALREADY. For example, code 20181
        // gives TALK_ALREADY, while code 1 or any non-response throwable gives START_FAIL.
        if (isCmdResponse && ((BaseCmdResponse) e).getCode() == 20181) {
            controller.playerListener.onTalkStateChanged(target, PlayState.TALK_ALREADY);
        } else {
            controller.playerListener.onTalkStateChanged(target, PlayState.START_FAIL);
        }
        // Recording is stopped after the state report, even when the failure arrived before onNext
        // had started it.
        AudioControlManager.getInstance().stopAudioRecord();
        // Any throwable that is not a BaseCmdResponse logs -1 as its code.
        LogUtil.s("AudioController", "talk controller command failed errCode = " + (isCmdResponse ? ((BaseCmdResponse) e).getCode() : -1));
    }

    @Override
    public void onCompleted() {
        //do nothing
    }
}
