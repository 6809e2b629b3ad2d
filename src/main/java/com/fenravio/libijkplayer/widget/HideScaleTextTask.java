package com.fenravio.libijkplayer.widget;

import android.view.View;

/**
 * Hides the scale label that MSG_SCALE_CHANGED makes visible.
 */
class HideScaleTextTask implements Runnable {
    final VideoPlayer player;

    HideScaleTextTask(VideoPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void run() {
        player.scaleText.setVisibility(View.GONE);
    }
}
