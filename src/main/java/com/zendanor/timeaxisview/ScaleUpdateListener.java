package com.zendanor.timeaxisview;

import android.animation.ValueAnimator;

/**
 * Moves the axis along an animated scroll; at the target time it runs the pending callback.
 */
class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoTimeAxisView owner;
    final float targetTime;

    ScaleUpdateListener(VideoTimeAxisView owner, float targetTime) {
        this.owner = owner;
        this.targetTime = targetTime;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        owner.setCurrentTime(value);
        if (value == (int) targetTime) {
            Runnable callback = owner.pendingCallback;
            owner.pendingCallback = null;
            if (callback != null) {
                callback.run();
            }
        }
    }
}
