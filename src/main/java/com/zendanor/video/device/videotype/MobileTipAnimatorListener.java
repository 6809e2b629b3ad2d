/*
 * Hides the fragment's cellular tip view when the fade-out animation ends; only the fragment is
 * kept, and its mobileTipRl field is read at that moment.
 */
package com.zendanor.video.device.videotype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The cellular tip is hidden once it has faded out.
 */
class MobileTipAnimatorListener extends AnimatorListenerAdapter {
    final CloudAndSdFragment fragment;

    MobileTipAnimatorListener(CloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The field is read when the animation ends, not at construction, so whichever view it
        // holds then is the one hidden.
        fragment.mobileTipRl.setVisibility(View.GONE);
    }
}
