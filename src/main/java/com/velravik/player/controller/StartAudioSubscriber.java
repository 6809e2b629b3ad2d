/*
 * Handles the reply to a start-audio command. On success it watches the device's live audio, opens
 * a mono 16-bit PCM track at the device's sample rate, notifies the renderer and reports STARTED.
 * On failure it unwatches, reports START_FAIL, releases the controller's audio for the device and
 * stops the track. Both paths use the same StateMonitor key of device id and 1.
 */
package com.velravik.player.controller;

import android.media.AudioFormat;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;

import app.audio.AudioControlManager;
import media.video.player.core.render.VideoRenderer;
import rx.Subscriber;

class StartAudioSubscriber extends Subscriber<StartAudioResponse> {

    final TalkController controller;

    final Device device;

    final PlayTarget target;

    final VideoRenderer renderer;

    StartAudioSubscriber(TalkController controller, Device device, PlayTarget target, VideoRenderer renderer) {
        this.controller = controller;
        this.device = device;
        this.target = target;
        this.renderer = renderer;
    }

    @Override
    public void onNext(StartAudioResponse startAudioResponse) {
        // The watch is recorded before the track opens, so the state monitor marks audio as live
        // even if the track setup that follows throws.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
        // The track uses the device's own sample rate.
        AudioControlManager.getInstance().startAudioTrack(this.device.getAudioTrackSampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The renderer is notified under the LIVE_VIDEO category even for audio, so it is the
        // renderer registered for this device's live video that gets refreshed.
        this.controller.notifyRenderer(Category.LIVE_VIDEO, this.device.getDeviceId(), this.renderer);
        this.controller.playerListener.onAudioStateChanged(target, PlayState.STARTED);
        LogUtil.s("AudioController", "start audio controller command success");
    }

    @Override
    public void onError(Throwable e) {
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
        this.controller.playerListener.onAudioStateChanged(target, PlayState.START_FAIL);
        // releaseAudio runs before stopAudioTrack. The track is stopped even when the command
        // failed before onNext could open it.
        this.controller.releaseAudio(this.device);
        AudioControlManager.getInstance().stopAudioTrack();
        // The code is read only when the throwable is a BaseCmdResponse. Any other throwable logs
        // -1.
        LogUtil.s("AudioController", "startDanaAudio controller command errCode = " + (e instanceof BaseCmdResponse ? ((BaseCmdResponse) e).getCode() : -1));
    }

    @Override
    public void onCompleted() {
        // do nothing
    }
}
