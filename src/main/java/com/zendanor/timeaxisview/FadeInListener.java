/*
 * After an item's fade-in ends, clears its animator field, but only while it still holds this
 * animation, so a newer animator set meanwhile is kept.
 */
package com.zendanor.timeaxisview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Forgets the item's animator once its fade-in ended.
 */
class FadeInListener extends AnimatorListenerAdapter {
    final VideoTimeAxisView owner;
    final TimeAxisItem<?> item;

    FadeInListener(VideoTimeAxisView owner, TimeAxisItem<?> item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (item.animator == animation) {
            item.animator = null;
        }
    }
}
