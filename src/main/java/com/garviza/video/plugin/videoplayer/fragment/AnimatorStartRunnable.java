/*
 * Starts an alpha animator and then a size animator when run, so one posted Runnable begins both
 * animations for the FunctionFragment together.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.animation.ValueAnimator;

class AnimatorStartRunnable implements Runnable {
    final FunctionFragment fragment;
    final ValueAnimator alphaAnimator;
    final ValueAnimator sizeAnimator;

    AnimatorStartRunnable(FunctionFragment fragment, ValueAnimator alphaAnimator, ValueAnimator sizeAnimator) {
        this.fragment = fragment;
        this.alphaAnimator = alphaAnimator;
        this.sizeAnimator = sizeAnimator;
    }

    @Override
    public void run() {
        // Both start calls happen in the same run, one right after the other, so neither animation
        // waits for the other to finish.
        this.alphaAnimator.start();
        this.sizeAnimator.start();
    }
}
