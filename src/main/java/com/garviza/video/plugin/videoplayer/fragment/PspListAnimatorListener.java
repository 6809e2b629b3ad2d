/*
 * When an animation ends, shows or hides the fragment's pspRecyclerView depending on whether
 * pspPoints has any entries. The start, cancel and repeat callbacks do nothing.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.animation.Animator;
import android.view.View;

class PspListAnimatorListener implements Animator.AnimatorListener {
  final FunctionFragment fragment;

  PspListAnimatorListener(FunctionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    // An empty list hides only the recycler view; tvPspMostTip keeps whatever visibility it had
    // before.
    if (this.fragment.pspPoints.size() == 0) {
      this.fragment.pspRecyclerView.setVisibility(View.GONE);
    } else {
      // A non-empty list shows both the tip and the list, so the tip only appears together with
      // entries.
      this.fragment.tvPspMostTip.setVisibility(View.VISIBLE);
      this.fragment.pspRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A cancelled animation still gets onAnimationEnd from Animator, so the visibility update still
   * happens.
   */
  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
