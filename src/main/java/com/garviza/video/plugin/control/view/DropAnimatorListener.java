/*
 * Animator listener that, when the drop animation ends, logs whether it was a show or a hide and
 * calls updatePointByTime on the container with its currentTime.
 */
package com.garviza.video.plugin.control.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garviza.foundation.logger.Log;

class DropAnimatorListener extends AnimatorListenerAdapter {
    final DownLoadContainerView containerView;
    final boolean isShow;

    DropAnimatorListener(DownLoadContainerView downLoadContainerView, boolean isShow) {
        this.containerView = downLoadContainerView;
        this.isShow = isShow;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Log.i(DownLoadContainerView.TAG, "createDropAnimator onAnimationEnd isShow: " + this.isShow);
        // Runs for both directions; isShow only changes the log text.
        this.containerView.updatePointByTime(this.containerView.currentTime);
    }
}
