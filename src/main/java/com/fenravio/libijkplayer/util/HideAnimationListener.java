/*
 * Forwards each view-animation callback to a wrapped listener and does nothing when that listener
 * is null. SlideAnimationUtils attaches it to slide-out animations.
 */
package com.fenravio.libijkplayer.util;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    /**
     * May be null; each callback checks it before forwarding.
     */
    final Animation.AnimationListener listener;

    HideAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (null != this.listener) {
            this.listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (null != this.listener) {
            this.listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (null != this.listener) {
            this.listener.onAnimationStart(animation);
        }
    }
}
