/*
 * Updates the floating player's voice button for a voice state change and skips a state equal to
 * the last one applied. Stopped, stopping or failed-to-start states show the sound-off icon.
 * Starting, started or failed-to-stop states show sound-on.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class VoiceStatusRunnable implements Runnable {
    final FloatIJKView view;
    final PlaybackStatus.VoiceState voiceStatus;

    VoiceStatusRunnable(FloatIJKView floatIJKView, PlaybackStatus.VoiceState voiceState) {
        this.view = floatIJKView;
        this.voiceStatus = voiceState;
    }

    @Override
    public void run() {
        if (this.view.unusedStatus != this.voiceStatus) {
            FloatIJKView floatView = this.view;
            floatView.unusedStatus = this.voiceStatus;
            switch (this.voiceStatus) {
                case Voice_Stop_Success:
                case Voice_Start_Error:
                case Voice_Stoping:
                    this.view.voiceButton.setImageResource(R.drawable.icon_sound_off);
                    return;
                case Voice_Satrt:
                case Voice_Start_Success:
                case Voice_Stop_Fail:
                    this.view.voiceButton.setImageResource(R.drawable.icon_sound_on);
                    return;
                default:
                    // Any other voice state throws, after it has already been recorded as the last
                    // applied state.
                    throw new IllegalStateException("Unexpected value: " + this.voiceStatus);
            }
        }
    }
}
