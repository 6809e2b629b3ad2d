package com.zendanor.video.device.videotype;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The screenshot preview is hidden once it has faded out, and made opaque for the next shot.
 */
class FadeOutListener extends AnimatorListenerAdapter {
    final CloudAndSdFragment fragment;
    final View view;

    FadeOutListener(CloudAndSdFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
    }
}
