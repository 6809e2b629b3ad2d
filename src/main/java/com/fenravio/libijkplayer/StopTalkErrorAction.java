/*
 * Error handler for a stop-talk command. It sets the device's talk state from the error text, then
 * always stops the audio recording thread, closes the device connection described by info, and
 * passes the throwable to the given listener's onPlayerPrepared.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class StopTalkErrorAction implements Action1<Throwable> {
    final String deviceId;
    final CmdDeviceInfo info;
    /**
     * May be null, in which case only the status, audio and connection are handled.
     */
    final PlayerStateListener listener;

    StopTalkErrorAction(String deviceId, CmdDeviceInfo info, PlayerStateListener listener) {
        this.deviceId = deviceId;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(DeviceCommands.LOG_TAG, "stopTalk use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime)+",e="+throwable);
        // Any error whose toString contains "8005" counts as a completed stop: talk off with
        // Talk_Stop_Success. Otherwise talk stays enabled with Talk_Stop_Fail.
        if (throwable.toString().contains("8005")) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(false);
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Stop_Success);
        } else {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(true);
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Stop_Fail);
        }
        AudioControlManager.getInstance().stopRecordThread();
        // Runs on both branches, after the status is set.
        SdkManager.get().command().closeConn(info);

        if (listener != null) {
            listener.onPlayerPrepared(DeviceCommand.STOP_TALK, throwable);
        }
    }
}
