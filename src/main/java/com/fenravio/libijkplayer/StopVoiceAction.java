/*
 * Success handler for a stop-voice command. It logs the time since DeviceCommands.lastCommandTime,
 * sets Voice_Stop_Success in the device's PlaybackStatus, then calls onPlayerReleased with
 * STOP_VOICE on the shared DeviceCommands.listener.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class StopVoiceAction implements Action1<BaseCmdResponse> {
    final String deviceId;

    StopVoiceAction(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG, "stopVoice success use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceState(PlaybackStatus.VoiceState.Voice_Stop_Success);

        // The static listener is read once so the null check and the call see the same object.
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_VOICE,"");
        }
    }
}
