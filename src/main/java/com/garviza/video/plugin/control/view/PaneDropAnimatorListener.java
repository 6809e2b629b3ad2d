/*
 * Animator listener for createDropAnimator: when a show animation ends it asks the pane for its
 * one-time close tip, and a hide animation ends with only a log line.
 */
package com.garviza.video.plugin.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garviza.foundation.logger.Log;

class PaneDropAnimatorListener extends AnimatorListenerAdapter {
    final PaneContainerView pane;
    final boolean isShow;

    PaneDropAnimatorListener(PaneContainerView pane, boolean isShow) {
        this.pane = pane;
        this.isShow = isShow;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.i(PaneContainerView.TAG, "createDropAnimator onAnimationEnd isShow: " + isShow);
        if (isShow) {
            pane.showPaneCloseTip();
        }
    }
}
