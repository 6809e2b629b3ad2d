/*
 * Sets a view to VISIBLE or GONE once a view Animation ends. The fade plays on the view as it is,
 * and the final visibility is applied only afterwards.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;
import android.view.animation.Animation;

class FadeVisibilityListener implements Animation.AnimationListener {
  final FunctionFragment fragment;

  final View view;

  final boolean visible;

  FadeVisibilityListener(FunctionFragment fragment, View view, boolean visible) {
    this.fragment = fragment;
    this.view = view;
    this.visible = visible;
  }

  @Override public void onAnimationEnd(Animation animation) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    this.view.setVisibility((visible? View.VISIBLE : View.GONE));
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }

  @Override public void onAnimationStart(Animation animation) {
  }
}
