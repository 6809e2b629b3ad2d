/*
 * Requests and gives back transient music audio focus through the system AudioManager, recording
 * whether it is held in hasAudioFocus, which AudioFocusListener also writes. Callers reach it
 * through getInstance and toggle focus with setMusicStatus.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

/**
 * Shared holder of audio focus; hasAudioFocus stops repeated requests, and repeated abandons
 * other than releaseFocus.
 */
public class AudioUtil {
    /**
     * Created lazily by getInstance; while it is set, the context passed to later getInstance
     * calls is ignored.
     */
    public static AudioUtil instance;
    private Context context;

    private final AudioManager audioManager;

    boolean hasAudioFocus;
    /**
     * Built with this instance, so every request and abandon passes the same listener object,
     * which AudioManager matches on abandon.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

    public AudioUtil(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    final void abandonAudioFocus() {
        Log.v(TAG, "abandonAudioFocus mAudioFocus = " + hasAudioFocus);
        if (hasAudioFocus) {
            audioManager.abandonAudioFocus(focusListener);
            hasAudioFocus = false;
        }
    }

    final void requestAudioFocus() {
        Log.v(TAG, "requestAudioFocus mAudioFocus = " + hasAudioFocus);
        if (!hasAudioFocus) {
            // Asks for AUDIOFOCUS_GAIN_TRANSIENT on the music stream; a refusal leaves the flag
            // false, so the next call tries again.
            final int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasAudioFocus = true;
            } else {
                Log.e(TAG, "AudioManager request Audio Focus result = " + result);
            }
        }
    }

    public void requestFocus() {
        requestAudioFocus();
    }

    private static final String TAG = "AudioUtil";

    public static AudioUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AudioUtil(context);
        }

        return instance;
    }

    /**
     * Starting music gives the focus back and stopping it requests focus, so isStart true calls
     * releaseFocus.
     */
    public void setMusicStatus(boolean isStart) {
        com.garviza.foundation.logger.Log.d(TAG, "setMusicStatus, isStart：" + isStart);
        if (isStart) {
            releaseFocus();
        } else {
            requestFocus();
        }

    }

    public void releaseFocus() {
        // Not through abandonAudioFocus: a transient loss clears hasAudioFocus while the listener
        // stays registered, and would then regain the focus that this gives back.
        audioManager.abandonAudioFocus(focusListener);
        hasAudioFocus = false;
    }

}
