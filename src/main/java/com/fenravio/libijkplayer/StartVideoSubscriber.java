/*
 * Handles the reply to a start-live-video command for one device. It records the outcome in that
 * device's PlaybackStatusRegistry entry and notifies DeviceCommands.listener. Success calls
 * onPlayerReleased with START_LIVE. On error, codes 20180, 1004 and 1001 only set
 * Play_Device_Sleep, Play_Offline or Play_dev_no_memory, with no listener call. Any other code,
 * and any error that is not a BaseCmdResponse, sets Play_Error and passes the code to
 * onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.Subscriber;

final class StartVideoSubscriber extends Subscriber<StartVideoResponse> {

    /**
     * Selects which device's status entry is updated on error.
     */
    final String deviceId;

    StartVideoSubscriber(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onCompleted() {
        Log.w(DeviceCommands.LOG_TAG, "startVideo onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(DeviceCommands.LOG_TAG, "startVideo onError =" + e.getMessage() + ",usetime =" + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // Errors other than a BaseCmdResponse carry no code; they are reported as code -1.
        if (!(e instanceof BaseCmdResponse)) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Error);
            if (DeviceCommands.listener != null) {
                DeviceCommands.listener.onPlayerPrepared(DeviceCommand.START_LIVE, -1);
            }
            return;
        }
        BaseCmdResponse baseCmdResponse = (BaseCmdResponse) e;
        Log.e(DeviceCommands.LOG_TAG, "IJKVoipActivity startVideo onError code =" + baseCmdResponse.getCode());
        // These three codes change the status silently, so a caller that watches only the listener
        // gets no error callback for them.
        if (baseCmdResponse.getCode() == 20180) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Device_Sleep);
        } else if (baseCmdResponse.getCode() == 1004) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Offline);
        } else if (baseCmdResponse.getCode() == 1001) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_dev_no_memory);
        } else {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setPlayState(PlaybackStatus.PlayState.Play_Error);
            if (DeviceCommands.listener != null) {
                DeviceCommands.listener.onPlayerPrepared(DeviceCommand.START_LIVE, baseCmdResponse.getCode());

            }
        }
    }

    @Override
    public void onNext(StartVideoResponse startVideoResponse) {
        Log.w(DeviceCommands.LOG_TAG, "IJKVoipActivity " + "startVideo success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime)
                + ",deviceid=" + deviceId);
        if (DeviceCommands.listener != null) {
            DeviceCommands.listener.onPlayerReleased(DeviceCommand.START_LIVE, "");
        }
    }
}
