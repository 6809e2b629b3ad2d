package com.garviza.video.plugin.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the view to GONE when its animation ends. That also happens after a cancel, since
 * onAnimationEnd follows onAnimationCancel.
 */
class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final PaneContainerView pane;
    final View view;

    HideOnAnimationEndListener(PaneContainerView v, View view1) {
        pane = v;
        view = view1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
