/*
 * On each animation frame, copies the animator's current integer value into the target view's
 * layout height, so the view's height follows the animation.
 */
package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DownLoadContainerView containerView;
    final View view;

    HeightAnimatorUpdateListener(DownLoadContainerView downLoadContainerView, View view) {
        this.containerView = downLoadContainerView;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an Integer-valued animator such as ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = intValue;
        // Reassigning the params requests a new layout; changing height alone would not resize the
        // view.
        this.view.setLayoutParams(layoutParams);
    }
}
