/*
 * Handles the response to a start-video command. On success it reports the channel to the shared
 * DeviceCommands listener. On failure it marks the device's playback status as an error and
 * reports a numeric error code. Both paths log the time since DeviceCommands.lastCommandTime,
 * which must be set before the command is sent for the figure to mean anything.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.Subscriber;

/**
 * 开始视频的响应回调
 */
final class StartVideoSubscriber2 extends Subscriber<StartVideoResponse> {

    /**
     * Device whose status entry is set to Play_Error on failure.
     */
    final String deviceUid;
    /**
     * Echoed to the listener on success.
     */
    final int channel;

    StartVideoSubscriber2(String deviceUid, int channel) {
        this.deviceUid = deviceUid;
        this.channel = channel;
    }

    @Override
    public void onNext(StartVideoResponse startVideoResponse) {
        Log.w(DeviceCommands.LOG_TAG, "startVideo success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            // Success goes through onPlayerReleased with the channel as the value.
            playerStateListener.onPlayerReleased(DeviceCommand.START_LIVE, channel);
        }
    }

    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG, "startVideo onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "startVideo onError =" + e.getMessage() + ",usetime =" + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // An error other than a BaseCmdResponse carries no code and is reported as -1.
        int code = e instanceof BaseCmdResponse ? ((BaseCmdResponse) e).getCode() : -1;
        Log.e(DeviceCommands.LOG_TAG, "startVideo onError code =" + code);
        // The status is updated before the listener is told, so a listener reading the registry
        // already sees Play_Error.
        PlaybackStatusRegistry.getInstance().getStatus(deviceUid).setPlayState(PlaybackStatus.PlayState.Play_Error);
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            // Failure goes through onPlayerPrepared rather than onPlayerReleased, with the code as
            // the value.
            playerStateListener.onPlayerPrepared(DeviceCommand.START_LIVE, code);
        }
    }
}
