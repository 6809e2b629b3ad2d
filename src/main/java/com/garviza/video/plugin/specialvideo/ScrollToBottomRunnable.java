/*
 * Runnable that scrolls the fragment's videoScroll fully to its bottom with fullScroll(FOCUS_DOWN)
 * when it runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final SpecialVideoFragment fragment;

    ScrollToBottomRunnable(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void run() {
        this.fragment.videoScroll.fullScroll(View.FOCUS_DOWN);
    }
}
