/*
 * Hides the text view that ShowSpeedRunnable fills with the playback speed, using GONE so the view
 * also gives up its layout space.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class HideSpeedTextRunnable implements Runnable {

    final IJKPlayerFragment fragment;

    HideSpeedTextRunnable(
            IJKPlayerFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.resolutionText.setVisibility(View.GONE);
    }
}
