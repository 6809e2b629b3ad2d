package com.garviza.video.plugin.c314.cloudsd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the capture thumbnail once its fade-out has run to the end.
 */
class ThumbFadeListener extends AnimatorListenerAdapter {
    final SpecialCloudAndSDActivity activity;
    private boolean cancelled;

    ThumbFadeListener(SpecialCloudAndSDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A fade cancelled by a new thumbnail must not hide that thumbnail.
        if (!cancelled) {
            activity.rlCaptureThumbBg.setVisibility(View.GONE);
        }
    }
}
