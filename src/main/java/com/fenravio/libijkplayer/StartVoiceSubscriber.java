/*
 * Handles the reply to a start-voice command for one device. Success sets Voice_Start_Success and
 * error sets Voice_Start_Error in the device's PlaybackStatus, and the time since
 * DeviceCommands.lastCommandTime is logged either way.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import rx.Subscriber;

final  class StartVoiceSubscriber extends Subscriber<StartAudioResponse> {

        final String deviceId;
        /**
         * When false, the status still changes, but DeviceCommands.listener hears nothing on
         * either path.
         */
        final boolean notifyListener;

        StartVoiceSubscriber(String deviceId, boolean notifyListener) {
            this.deviceId = deviceId;
            this.notifyListener = notifyListener;
        }

        @Override
        public void onNext(StartAudioResponse startAudioBackResponse) {
            Log.i(DeviceCommands.LOG_TAG,"startVoice success:  use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime));
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceState(PlaybackStatus.VoiceState.Voice_Start_Success);

            if (notifyListener) {
                PlayerStateListener listener = DeviceCommands.listener;
                if (listener != null) {
                    listener.onPlayerReleased(DeviceCommand.START_VOICE,"");
                }
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Log.e(DeviceCommands.LOG_TAG,"startVoice onError:  use time= " + (System.currentTimeMillis() - DeviceCommands.lastCommandTime)+ ",e="+e);
            // AudioControlManager.stopAsync is called before the error state is set, whether or
            // not notifyListener is set.
            AudioControlManager.getInstance().stopAsync();
            PlaybackStatusRegistry.getInstance().getStatus(deviceId).setVoiceState(PlaybackStatus.VoiceState.Voice_Start_Error);
            if (notifyListener) {
                PlayerStateListener listener = DeviceCommands.listener;
                if (listener != null) {
                    // The listener receives the throwable itself, while success goes to
                    // onPlayerReleased with an empty string.
                    listener.onPlayerPrepared(DeviceCommand.START_VOICE, e);
                }
            }
        }
    }
