package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the capture thumbnail's fade-out: the thumbnail goes away and gets its full alpha back for
 * the next capture.
 */
class CaptureFadeListener implements Animator.AnimatorListener {
    final SpecialVideoFragment1 fragment;

    CaptureFadeListener(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.captureThumbRl.setVisibility(View.GONE);
        fragment.captureThumbRl.setAlpha(1f);
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
