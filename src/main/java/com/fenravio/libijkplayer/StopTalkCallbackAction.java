/*
 * Success handler for a stop-talk command. It stops the audio recording thread, marks talk
 * disabled with Talk_Stop_Success in the device's PlaybackStatus, and then calls onPlayerReleased
 * with STOP_TALK.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class StopTalkCallbackAction implements Action1<BaseCmdResponse> {

    final String deviceId;
    /**
     * Supplied by the caller rather than read from DeviceCommands.listener at call time; null
     * skips the notification.
     */
    final PlayerStateListener listener;
    StopTalkCallbackAction(String deviceId, PlayerStateListener listener){
        this.deviceId = deviceId;
        this.listener = listener;
    }
    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG, "stopTalk success   use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // Recording stops before the status is updated.
        AudioControlManager.getInstance().stopRecordThread();
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(false);
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Stop_Success);

        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.STOP_TALK,"");
        }
    }
}
