/*
 * Sends audio and talk-back commands for channel 1 through getCommand(), subscribed on the io
 * scheduler, and passes each reply to a subscriber or action that reports to playerListener. Audio
 * requests pass false to createDeviceInfoForAudio, and talk-back requests pass true. stopAudio is
 * the one method that reports a state itself, without waiting for the device's reply.
 */
package com.velravik.player.controller;

import app.audio.AudioControlManager;

import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.RendererDispatcher;

import media.video.player.core.render.VideoRenderer;
import rx.schedulers.Schedulers;

/**
 * Live audio from a device and talk-back to it: sends the start and stop commands and runs the
 * speaker and the microphone with them.
 */
class TalkController extends BaseController {

    void startAudio(Device device, PlayTarget target, VideoRenderer renderer) {
        StartAudioRequest request = new StartAudioRequest();
        request.setCh_no(1);
        // subscribeOn(Schedulers.io()) makes the command run on an io thread, so startAudio
        // returns before the device answers.
        getCommand().startAudio(createDeviceInfoForAudio(device, false), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new StartAudioSubscriber(this, device, target, renderer));
    }

    void stopAudio(Device device, PlayTarget target) {
        // The device is told to stop first, then the local audio track is stopped, and STOPPED is
        // reported straight away rather than from the stop command's reply.
        releaseAudio(device);
        AudioControlManager.getInstance().stopAudioTrack();
        playerListener.onAudioStateChanged(target, com.velravik.player.listener.PlayState.STOPPED);
    }

    /**
     * Tells the device to stop sending audio.
     */
    void releaseAudio(Device device) {
        StopAudioRequest request = new StopAudioRequest();
        request.setCh_no(1);
        // The reply to the stop is not used, because onNext is empty, so callers hear nothing of
        // its success.
        getCommand().stopAudio(createDeviceInfoForAudio(device, false), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new LoggingSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    void startTalk(Device device, PlayTarget target) {
        StartTalkBackRequest request = new StartTalkBackRequest();
        request.setCh_no(1);
        getCommand().startTalkBack(createDeviceInfoForAudio(device, true), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new StartTalkBackSubscriber(this, device, target));
    }

    /**
     * @param graceful a failed stop is reported as stopped
     */
    void stopTalk(Device device, PlayTarget target, boolean graceful) {
        StopTalkBackRequest request = new StopTalkBackRequest();
        request.setCh_no(1);
        // The success action always gets false, and graceful goes only to the fail action, so
        // graceful changes only how a failed stop is reported.
        getCommand().stopTalkBack(createDeviceInfoForAudio(device, true), request)
                .subscribeOn(Schedulers.io())
                .subscribe(new StopTalkSuccessAction(this, false, device, target), new StopTalkFailAction(this, graceful, target));
    }

    void notifyRenderer(Category category, String deviceId, VideoRenderer renderer) {
        RendererDispatcher.getInstance().notifyRenderer(category, deviceId, renderer);
    }
}
