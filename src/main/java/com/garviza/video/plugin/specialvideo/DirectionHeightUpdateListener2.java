/*
 * Animator update listener that takes each animated value as a height in dp and applies it to the
 * fragment's direction layout.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.VelravikApplication;

import com.zendanor.video.util.DensityUtil;

/**
 * 值动画 刷新高度
 */
class DirectionHeightUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

  final SpecialVideoFragment fragment;

  DirectionHeightUpdateListener2(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast assumes an int-valued animator. A float animator would make this throw
    // ClassCastException.
    int value = (Integer) animation.getAnimatedValue();
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.directionRl.getLayoutParams();
    params.height = DensityUtil.dpToPx(VelravikApplication.getInstance().getContext(), value);
    // Setting the params again makes the view request a new layout, so the new height shows on
    // each animation frame.
    fragment.directionRl.setLayoutParams(params);
  }
}
