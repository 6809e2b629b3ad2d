/*
 * When the hide animation ends, sets the view to GONE and then tells the container's contentView
 * it was hidden.
 */
package com.garviza.video.plugin.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final DownLoadContainerView containerView;
    final View view;

    HideViewAnimatorListener(DownLoadContainerView downLoadContainerView, View view) {
        this.containerView = downLoadContainerView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is already GONE when onHidden runs.
        this.view.setVisibility(View.GONE);
        // onAnimationEnd also fires after a cancel, so this runs even when the hide animation is
        // interrupted.
        this.containerView.binding.contentView.onHidden();
    }
}
