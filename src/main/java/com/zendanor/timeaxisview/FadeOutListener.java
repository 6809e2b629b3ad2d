/*
 * When an item's fade-out ends uncancelled, asks the owner to remove its view; the animator field
 * is cleared only while it still holds this animation.
 */
package com.zendanor.timeaxisview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes the item's view once it has faded out; a cancelled fade leaves it in place.
 */
class FadeOutListener extends AnimatorListenerAdapter {
    final VideoTimeAxisView owner;
    final TimeAxisItem<?> item;
    final View view;
    private boolean cancelled;

    FadeOutListener(VideoTimeAxisView owner, TimeAxisItem<?> item, View view) {
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what keeps the
        // view; alpha goes back to full as the view stays.
        cancelled = true;
        view.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (item.animator == animation) {
            item.animator = null;
        }
        if (!cancelled) {
            owner.removeItemView(item);
        }
    }
}
