/*
 * Animator callback that acts only when the slide guide's fade ends, hiding the guide, restoring
 * its alpha and clearing SpecialVideoFragment1's static touch-intercept flag.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the slide guide's fade-out: the guide goes away and touches reach the page again.
 */
class SlideGuideListener implements Animator.AnimatorListener {
    final SpecialVideoFragment1 fragment;

    SlideGuideListener(SpecialVideoFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.slideGuideRl.setVisibility(View.GONE);
        // The fade leaves the view at its end alpha; resetting to 1 means a later showing is
        // opaque again.
        fragment.slideGuideRl.setAlpha(1f);
        // Static, so this clears interception for every SpecialVideoFragment1; a cancelled fade
        // also reaches here because Animator calls onAnimationEnd after onAnimationCancel.
        SpecialVideoFragment1.needInterceptTouch = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
