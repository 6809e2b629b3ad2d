/*
 * Handles the reply to a start-talk command for one device. On success it starts audio capture for
 * that device, marks talk started and enabled in its PlaybackStatus, and calls onPlayerReleased on
 * the shared DeviceCommands.listener. On error it disables talk, picks a failure state and calls
 * onPlayerPrepared with a code. Both paths log the time since DeviceCommands.lastCommandTime.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.Subscriber;

final class StartTalkSubscriber extends Subscriber<StartTalkBackResponse> {
    final String deviceId;

    StartTalkSubscriber(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        BaseCmdResponse baseCmdResponse ;
        Log.e(DeviceCommands.LOG_TAG, "startTalkBack onError: use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime)+",e="+e);
        // Talk is disabled before the error is classified, so every error path leaves it off.
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(false);
        // Only a BaseCmdResponse with code 20181 maps to Talk_Running_In_OtherDevice and forwards
        // that code. Any other throwable becomes Talk_Start_Fail below, and the listener gets 0.
        if (e instanceof BaseCmdResponse && (baseCmdResponse = (BaseCmdResponse) e).getCode() == 20181) {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Running_In_OtherDevice);
            // The static listener is read once into a local so the null check and the call see the
            // same object.
            PlayerStateListener listener = DeviceCommands.listener;
            if (listener != null) {
                listener.onPlayerPrepared(DeviceCommand.START_TALK, baseCmdResponse.getCode());
            }
        } else {
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Start_Fail);
            Log.i(DeviceCommands.LOG_TAG, "onError Talk_Start_Fail");
            PlayerStateListener listener = DeviceCommands.listener;
            if (listener != null) {
                listener.onPlayerPrepared(DeviceCommand.START_TALK, 0);
            }
        }


    }

    @Override
    public void onNext(StartTalkBackResponse startTalkBackResponse) {
        // Audio capture starts before the status changes to Talk_Start_Success.
        AudioControlManager.getInstance().startRecordFromFile(deviceId,16000,16,2);
        Log.w(DeviceCommands.LOG_TAG, "startTalk use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkState(PlaybackStatus.TalkState.Talk_Start_Success);
        PlaybackStatusRegistry.getInstance().getStatus(deviceId).setTalkEnabled(true);
        PlayerStateListener listener = DeviceCommands.listener;
        if (listener != null) {
            listener.onPlayerReleased(DeviceCommand.START_TALK,"");
        }
    }
}
