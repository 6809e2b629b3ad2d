/*
 * Sets the given view to GONE when an animation ends, so it stops taking layout space; the stored
 * pane is not read here.
 */
package com.garviza.video.plugin.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final PaneContainerView pane;
    final View view;

    HideOnAnimationEndListener(PaneContainerView pane, View view) {
        this.pane = pane;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
