/*
 * Animation listener that acts only when the animation ends. It then sets the view to VISIBLE if
 * visible is true and to GONE otherwise, so the view keeps showing during the animation either
 * way. Start and repeat do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {

    final SpecialVideoFragment fragment;

    final View view;

    final boolean visible;

    VisibilityAnimationListener(SpecialVideoFragment specialVideoFragment, View view, boolean visible) {
        this.fragment = specialVideoFragment;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
