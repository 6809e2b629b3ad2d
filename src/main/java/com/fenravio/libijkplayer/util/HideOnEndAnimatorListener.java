/*
 * Hides a view when an Animator finishes: on end it resets the view's tag to an empty string and
 * sets the view GONE. It also logs the start, end and repeat callbacks.
 */
package com.fenravio.libijkplayer.util;

import android.animation.Animator;
import android.view.View;

import com.garviza.foundation.logger.Log;

final class HideOnEndAnimatorListener implements Animator.AnimatorListener {
    final View target;

    HideOnEndAnimatorListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.w("UiUtils","onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.w("UiUtils","onAnimationEnd");
        target.setTag("");
        target.setVisibility(View.GONE);
    }

    /**
     * Nothing happens on cancel itself; under the Animator contract, onAnimationEnd follows a
     * cancel, so the view is hidden either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Log.w("UiUtils","onAnimationRepeat");

    }
}
