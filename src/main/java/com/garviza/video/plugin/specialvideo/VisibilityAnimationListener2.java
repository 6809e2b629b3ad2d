/*
 * Animation listener that sets the view's final visibility when the animation ends: VISIBLE if
 * visible is true, GONE otherwise. Start and repeat events do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener2 implements Animation.AnimationListener {

  final SpecialVideoFragment fragment;
  final View view;
  final boolean visible;

  VisibilityAnimationListener2(SpecialVideoFragment fragment, View view, boolean visible) {
    this.fragment = fragment;
    this.view = view;
    this.visible = visible;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // GONE rather than INVISIBLE, so a hidden view no longer takes up layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
