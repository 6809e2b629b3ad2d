/*
 * Updates a playback fragment's time text and seek bar for one progress time.
 */
package com.garviza.video.plugin.playback.test;

import com.fenravio.libijkplayer.util.PlayerUtils;

class ProgressUpdater implements Runnable {
    final IJKPlayerFragment fragment;
    final long time;

    ProgressUpdater(IJKPlayerFragment iJKPlayerFragment, long time) {
        fragment = iJKPlayerFragment;
        this.time = time;
    }

    @Override
    public void run() {
        fragment.binding.timeText.setText(PlayerUtils.formatTimeDebug(time));
        // Percent is the time's share of the clip length: 30000 of 120000 gives 25. clipTimeLen
        // must not be 0.
        int percent = new Long(time * 100 / fragment.clipTimeLen).intValue();
        // While the fragment is off screen, a pending lastPlayType holds the bar back until
        // percent reaches it, and is then cleared to -1. A percent of 0 never moves the bar.
        if (!fragment.visibleOnScreen) {
            if (fragment.lastPlayType != -1) {
                if (fragment.lastPlayType > percent) {
                    return;
                }
                fragment.lastPlayType = -1;
            }
        }
        if (percent != 0) {
            fragment.binding.seekBar.setProgress(percent);
        }
    }
}
