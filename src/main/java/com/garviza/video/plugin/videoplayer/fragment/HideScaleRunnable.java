/*
 * Hides the fragment's tvScale label by setting it to GONE, which also frees its layout space. It
 * touches a view, so it must run on the UI thread.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

class HideScaleRunnable implements Runnable {
    final VideoPlayerFragment fragment;

    HideScaleRunnable(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public void run() {
        fragment.tvScale.setVisibility(View.GONE);
    }
}
