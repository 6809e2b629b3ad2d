/*
 * When run, starts sva and then eva in that order, so both begin on the same pass of whichever
 * thread executes this runnable.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;

class StartAnimatorsRunnable implements Runnable {
    final ValueAnimator eva;
    final SpecialVideoFragment fragment;
    final ValueAnimator sva;

    StartAnimatorsRunnable(SpecialVideoFragment fragment, ValueAnimator sva, ValueAnimator eva) {
        this.fragment = fragment;
        this.sva = sva;
        this.eva = eva;
    }

    @Override
    public void run() {
        sva.start();
        eva.start();
    }
}
