/*
 * Reports play state changes as an int, and reports when playback finishes.
 */
package com.fenravio.libijkplayer.listener;

public interface PlaybackControlListener {
    void onPlayStateChanged(int playstate);

    void onPlayFinished();
}
