/*
 * Listens to the slide-out animation of the PSP control panel that FunctionFragment holds and
 * hides that panel when the animation ends; the start, cancel and repeat callbacks do nothing.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the PSP panel's slide-out: once its height reaches 0 the panel is hidden.
 */
class PspPanelOutListener implements Animator.AnimatorListener {
  final FunctionFragment fragment;

  PspPanelOutListener(FunctionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    // GONE, not INVISIBLE, so the hidden panel also stops taking layout space.
    this.fragment.pspControlRl.setVisibility(View.GONE);
  }

  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
