/*
 * Success handler for a stop-talk command. It stops the audio recording thread and marks talk
 * disabled with Talk_Stop_Success for the device, without notifying any listener, unlike
 * StopTalkCallbackAction.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.functions.Action1;

final class StopTalkSuccessAction implements Action1<BaseCmdResponse> {
    final String deviceId;
    StopTalkSuccessAction(String deviceId) {
        this.deviceId = deviceId;
    }
    @Override
    public void call(BaseCmdResponse baseCmdResponse) {
        Log.w(DeviceCommands.LOG_TAG, "stopTalk success   use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        // The recording thread is stopped before the status changes, the same order as in
        // StopTalkCallbackAction.
        AudioControlManager.getInstance().stopRecordThread();
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(false);
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Stop_Success);
    }
}
