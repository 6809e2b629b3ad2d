/*
 * Logs each audio focus change under the AudioRouteManager tag, for the AudioRouteManager it is
 * built with.
 */
package com.fenravio.libijkplayer.audio;

import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioRouteManager outer;

    AudioFocusListener(AudioRouteManager audioRouteManager) {
        outer = audioRouteManager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Logging is the only reaction here; playback is neither paused nor lowered on a focus
        // loss.
        Log.i("AudioRouteManager", "onAudioFocusChange, focusChange=" + focusChange);
    }
}
