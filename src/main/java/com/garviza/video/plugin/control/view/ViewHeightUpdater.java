/*
 * Writes each animated integer into the target view's layout height, so the animator from
 * createDropAnimator grows or shrinks the view frame by frame.
 */
package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PaneContainerView pane;
    final View view;

    ViewHeightUpdater(PaneContainerView pane, View view) {
        this.pane = pane;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int h = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = h;
        // The params must be set again for the new height to cause a new layout.
        view.setLayoutParams(lp);
    }
}
