/*
 * Runnable that makes the given player's seek bar container INVISIBLE when run, so it keeps its
 * layout space.
 */
package com.fenravio.libijkplayer.widget;

import android.view.View;

class HideViewRunnable implements java.lang.Runnable {
    final VideoPlayerIJK player;

    HideViewRunnable(VideoPlayerIJK player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.seekBarContainer.setVisibility(View.INVISIBLE);
    }
}
