/*
 * Error handler for a stop-voice command. It closes the device connection described by info, sets
 * Voice_Stop_Fail in the device's PlaybackStatus, and hands the throwable to
 * DeviceCommands.listener through onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class StopVoiceErrorAction implements Action1<Throwable> {
    final CmdDeviceInfo info;
    final String deviceId;
    StopVoiceErrorAction(CmdDeviceInfo info, String deviceId) {
        this.info = info;
        this.deviceId = deviceId;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w(DeviceCommands.LOG_TAG, "stopVoice fail use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime)+",e="+throwable);
        // The connection is closed before the state changes, on every error whatever its type.
        SdkManager.get().command().closeConn(info);
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceState(PlaybackStatus.VoiceState.Voice_Stop_Fail);
        // Read once so the null check and the call use the same listener.
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.STOP_VOICE,throwable);
        }
    }
}
