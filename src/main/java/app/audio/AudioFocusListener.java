/*
 * Focus-change listener owned by AudioRouteManager that only logs each focus change value under
 * the route manager's log tag.
 */
package app.audio;

import android.media.AudioManager;

import com.garviza.foundation.logger.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioRouteManager outer;

    AudioFocusListener(AudioRouteManager audioRouteManager) {
        outer = audioRouteManager;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.i("AudioRouteManager", "onAudioFocusChange, focusChange=" + focusChange);
    }
}
