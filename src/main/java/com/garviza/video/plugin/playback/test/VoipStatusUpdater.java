/*
 * Applies one reported pair of voice and talk states to the VoIP screen, acting only on states
 * that differ from those last stored on the activity. The voice state is only recorded. The talk
 * state sets the mute button's opacity, enabled flag and icon, and in some cases turns the
 * player's voice on or off. Each half checks against its own stored field, so a change in only one
 * of them still updates that one.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class VoipStatusUpdater implements Runnable {

    final IJKVoipActivity activity;
    final PlaybackStatus.VoiceState voiceStatus;
    final PlaybackStatus.TalkState talkStatus;

    VoipStatusUpdater(IJKVoipActivity activity, PlaybackStatus.VoiceState voiceStatus, PlaybackStatus.TalkState talkStatus) {
        this.activity = activity;
        this.voiceStatus = voiceStatus;
        this.talkStatus = talkStatus;
    }

    @Override
    public void run() {
        // Enum constants can be compared by reference. A repeated state skips the whole block, so
        // the same state posted twice takes effect once.
        boolean isChange = activity.videoStatusCallback != voiceStatus;
        if (isChange) {
            Log.w("IJKVoipActivity", "voice =" + voiceStatus + ",talkStatus=" + talkStatus + ",isBeforTalkVoiceIsPlaying=" + activity.isMuted);
            activity.videoStatusCallback = voiceStatus;

            // Each listed voice state only keeps the value already stored above. Any other value
            // throws IllegalStateException, and a null state that differs from the stored one
            // throws NullPointerException at this switch.
            switch (voiceStatus) {
                case Voice_Satrt:
                    break;
                case Voice_Start_Error:
                    break;
                case Voice_Start_Success:
                    break;
                case Voice_Stoping:
                    break;
                case Voice_Stop_Fail:
                    break;
                case Voice_Stop_Success:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + voiceStatus);
            }
        }
        isChange = activity.lastTalkStatus != talkStatus;
        if (isChange) {
            activity.lastTalkStatus = talkStatus;
            Log.w("IJKVoipActivity", "talk =" + voiceStatus + ",talkStatus=" + talkStatus + ",isBeforTalkVoiceIsPlaying=" + activity.isMuted);

            // Talk_Start, Talk_Stop_Fail and Talk_Stoping dim the button to half opacity and
            // disable it; the other handled states restore full opacity and enable it.
            switch (talkStatus) {
                case Talk_Start:
                    activity.binding.muteButton.setAlpha(0.5f);
                    activity.binding.muteButton.setEnabled(false);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_mute);
                    break;
                case Talk_Start_Fail:
                    // A failed talk start turns the player's voice off and shows the muteon icon,
                    // the same result as Talk_Stop_Success.
                    activity.playerController.setVoiceEnabled(false);
                    activity.binding.muteButton.setAlpha(1f);
                    activity.binding.muteButton.setEnabled(true);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_muteon);
                    break;
                case Talk_Start_Success:
                    // Voice is turned on only when the voice state is a stop result. For example,
                    // Voice_Stop_Success with Talk_Start_Success sets isMuted to false and enables
                    // voice, while Voice_Start_Success only sets isMuted to true and leaves the
                    // voice as it is.
                    if (voiceStatus == PlaybackStatus.VoiceState.Voice_Stop_Success || voiceStatus == PlaybackStatus.VoiceState.Voice_Stop_Fail) {
                        activity.isMuted = false;
                        Log.w("IJKVoipActivity", "开启声音 voiceStatus" + voiceStatus);
                        activity.playerController.setVoiceEnabled(true);
                    } else {
                        activity.isMuted = true;
                    }
                    activity.binding.muteButton.setAlpha(1f);
                    activity.binding.muteButton.setEnabled(true);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_mute);

                    break;
                // Talk running on another device leaves the player's voice untouched and only
                // re-enables the button with the muteon icon.
                case Talk_Running_In_OtherDevice:
                    activity.binding.muteButton.setAlpha(1f);
                    activity.binding.muteButton.setEnabled(true);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_muteon);
                    break;
                case Talk_Stop_Fail:
                    activity.binding.muteButton.setAlpha(0.5f);
                    activity.binding.muteButton.setEnabled(false);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_mute);
                    break;
                case Talk_Stop_Success:
                    activity.playerController.setVoiceEnabled(false);
                    activity.binding.muteButton.setAlpha(1f);
                    activity.binding.muteButton.setEnabled(true);
                    activity.binding.muteButton.setImageResource(R.drawable.icon_android_muteon);
                    break;
                // Unlike the other dimming cases, Talk_Stoping keeps the current icon.
                case Talk_Stoping:
                    activity.binding.muteButton.setAlpha(0.5f);
                    activity.binding.muteButton.setEnabled(false);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + talkStatus);
            }
        }
    }
}
