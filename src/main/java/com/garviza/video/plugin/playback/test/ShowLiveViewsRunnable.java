/*
 * Puts the player fragment in its bottom-bar state. The player view is reset and stops taking
 * touches, the controls and live view are hidden, and the bottom bar is shown.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ShowLiveViewsRunnable implements Runnable {
    
    final IJKPlayerFragment fragment;

    ShowLiveViewsRunnable(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.playerView.resetView();
        fragment.binding.playerView.setCanTouch(false);
        fragment.binding.controlsLayout.setVisibility(View.GONE);
        fragment.binding.liveView.setVisibility(View.GONE);
        fragment.binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
    }
}
