/*
 * Defers a multi-channel layout until the window view has been laid out, then applies it with the
 * saved channels and keepSelection flag.
 */
package com.velravik.player;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SPlayer player;
    final int[][] channels;
    final boolean keepSelection;

    LayoutListener(SPlayer player, int[][] channels, boolean keepSelection) {
        this.player = player;
        this.channels = channels;
        this. keepSelection = keepSelection;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the layout is applied once and not again on every later layout pass.
        player.windowController.getWindowView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        player.applyMultiChannelLayout(channels, keepSelection);
    }
}
