/*
 * Shows the current playback speed in the fragment's resolution text view, which
 * HideSpeedTextRunnable later hides.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ShowSpeedRunnable implements Runnable {

    final IJKPlayerFragment fragment;
    final float speed;

    ShowSpeedRunnable(
            IJKPlayerFragment fragment,
            float speed
    ) {
        this.fragment = fragment;
        this.speed = speed;
    }

    @Override
    public void run() {
        fragment.binding.resolutionText.setVisibility(View.VISIBLE);
        // Two decimals plus "X", so 1.5f shows as "1.50X"; String.format uses the default locale,
        // so the decimal separator may be a comma.
        fragment.binding.resolutionText.setText(String.format("%1.2f", speed) + "X");
    }
}
