/*
 * Subscriber for starting 4K live video on one device and channel. On success it reports the
 * channel under START_LIVE_4k through onPlayerReleased. On failure it marks the device's playback
 * status as Play_Error in PlaybackStatusRegistry and reports an error code through
 * onPlayerPrepared. Both outcomes go to the shared DeviceCommands.listener and log the
 * milliseconds since DeviceCommands.lastCommandTime; completion is only logged.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.Subscriber;

final class StartLive4kSubscriber extends Subscriber<StartVideoResponse> {

    /**
     * Key for the PlaybackStatusRegistry entry that is changed on error.
     */
    final String deviceId;
    /**
     * Passed back to the listener on success.
     */
    final int channel;

    StartLive4kSubscriber(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    @Override
    public void onNext(StartVideoResponse videoResponse) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.w(DeviceCommands.LOG_TAG, "startVideo 4k  success use time= " + useTime);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            // The video response itself is not passed on; the listener receives only the channel.
            listener.onPlayerReleased(DeviceCommand.START_LIVE_4k, channel);
        }
    }

    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG, "startVideo 4k onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        long useTime = System.currentTimeMillis() - DeviceCommands.lastCommandTime;
        Log.e(DeviceCommands.LOG_TAG, "startVideo 4k  onError =" + throwable.getMessage() + ",usetime =" + useTime);
        // An error other than a BaseCmdResponse carries no code and is reported as -1. The code is
        // logged separately from the message.
        int code = throwable instanceof BaseCmdResponse ? ((BaseCmdResponse) throwable).getCode() : -1;
        Log.e(DeviceCommands.LOG_TAG, "startVideo 4k  onError code =" + code);

        // The status is updated before the listener is notified.
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Error);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.START_LIVE_4k, code);
        }
    }
}
