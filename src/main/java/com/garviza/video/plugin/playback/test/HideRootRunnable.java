/*
 * Runnable that sets the player fragment's control bar to GONE, so the bar also gives up its
 * layout space.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class HideRootRunnable implements Runnable {
    final IJKPlayerFragment fragment;
    HideRootRunnable(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.binding.controlBar.getRoot().setVisibility(View.GONE);
    }
}
