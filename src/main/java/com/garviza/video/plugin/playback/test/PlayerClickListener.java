/*
 * Click listener that asks the helper to play the timeline selection, passing true, the same call
 * ScrollChangeListener.onStarted makes.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final DownViewHelper helper;

    PlayerClickListener(
            DownViewHelper helper
    ) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.playTimeLineSelection(true);
    }
}
