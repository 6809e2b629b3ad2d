/*
 * Shows the fragment's tvScale label with the speed value captured at construction. The value is
 * printed to two decimals with an X suffix.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.garviza.foundation.logger.Log;

class ShowScaleRunnable implements Runnable {
    final VideoPlayerFragment fragment;
    final float speed;

    ShowScaleRunnable(VideoPlayerFragment videoPlayerFragment, float scale) {
        this.fragment = videoPlayerFragment;
        this.speed = scale;
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void run() {
        fragment.tvScale.setVisibility(View.VISIBLE);
        Log.w(VideoPlayerFragment.TAG, "xxxx tv_scale.setText" );
        // For example, speed 1.5f gives "1.50X" and 0.5f gives "0.50X". String.format uses the
        // default locale, so some locales print a comma instead of a point.
        fragment.tvScale.setText(String.format("%1.2f", this.speed) + "X");
    }
}
