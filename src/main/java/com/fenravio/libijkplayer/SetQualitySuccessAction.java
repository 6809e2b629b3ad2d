/*
 * Success callback for a set-video-quality command. It logs the time since
 * DeviceCommands.lastCommandTime. Only when notifyCaller is true and a listener was given does it
 * report SET_QUALITY to that listener's onPlayerReleased, with the quality fixed at construction
 * rather than a value taken from the response.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

final class SetQualitySuccessAction implements Action1<SetVideoResponse> {

    final boolean notifyCaller;
    final PlayerStateListener listener;
    final int quality;

    SetQualitySuccessAction(boolean notifyCaller, PlayerStateListener listener, int quality) {
        this.notifyCaller = notifyCaller;
        this.listener = listener;
        this.quality = quality;
    }

    @Override
    public void call(SetVideoResponse setVideoResponse) {
        Log.w(DeviceCommands.LOG_TAG, "setVideoQuality success   use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        if (notifyCaller && listener != null) {
            listener.onPlayerReleased(DeviceCommand.SET_QUALITY, quality);
        }
    }
}
