/*
 * Passes each view-animation callback through to a wrapped listener and skips the call when that
 * listener is null. SlideAnimationUtils sets it on slide-in animations.
 */
package com.fenravio.libijkplayer.util;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    /**
     * Null is allowed; the short startSlideAnimation overload passes null.
     */
    final Animation.AnimationListener listener;

    ShowAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationEnd(animation);
        }

    }

    public void onAnimationRepeat(Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationRepeat(animation);
        }

    }

    public void onAnimationStart(Animation animation) {
        if (this.listener != null) {
            this.listener.onAnimationStart(animation);
        }

    }
}
