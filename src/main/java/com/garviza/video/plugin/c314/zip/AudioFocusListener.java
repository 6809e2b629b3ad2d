/*
 * Relays system audio-focus changes into the shared flag of an AudioUtil. The three gain kinds set
 * hasAudioFocus to true, the three loss kinds set it to false, and other codes are only logged.
 * Because the flag is written before the AudioUtil method is called, requestAudioFocus finds it
 * already true and sends no request. Likewise abandonAudioFocus finds it false and does not
 * unregister, so each branch in effect only records the new state.
 */
package com.garviza.video.plugin.c314.zip;

import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioUtil audioUtil;

    AudioFocusListener(AudioUtil audioUtil) {
        this.audioUtil = audioUtil;
    }

    @Override
    public void onAudioFocusChange(int focus) {
        // The switch arms differ only in their log text; an unlisted focus code falls to default
        // and leaves the flag untouched.
        switch (focus) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_GAIN");
                audioUtil.hasAudioFocus = true;
                audioUtil.requestAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                audioUtil.hasAudioFocus = true;
                audioUtil.requestAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
                audioUtil.hasAudioFocus = true;
                audioUtil.requestAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_LOSS");
                audioUtil.hasAudioFocus = false;
                audioUtil.abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                audioUtil.hasAudioFocus = false;
                audioUtil.abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.i("AudioUtil", "AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                audioUtil.hasAudioFocus = false;
                audioUtil.abandonAudioFocus();
                break;
            default:
                Log.i("AudioUtil", "AudioFocusChange focus = " + focus);
                break;
        }
    }
}
