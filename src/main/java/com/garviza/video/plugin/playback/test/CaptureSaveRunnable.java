/*
 * Shows the cover layout built from the fragment's last captured bitmap, using its aspect layout,
 * avatar image, time text and record path.
 */
package com.garviza.video.plugin.playback.test;

import android.content.res.Configuration;

import com.fenravio.libijkplayer.util.CoverAnimator;

class CaptureSaveRunnable implements Runnable {
    final IJKPlayerFragment fragment;

    CaptureSaveRunnable(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Portrait mode or a missing bitmap ends the task with nothing shown.
        if (fragment.orientation != Configuration.ORIENTATION_LANDSCAPE || fragment.lastBitmap == null)
            return;
        CoverAnimator.showCoverLayout(fragment.lastBitmap, fragment.getContext(), fragment.binding.aspectLayout, fragment.binding.avatarImage, fragment.binding.timeText, fragment.orientation, fragment.recordPath);
    }
}
