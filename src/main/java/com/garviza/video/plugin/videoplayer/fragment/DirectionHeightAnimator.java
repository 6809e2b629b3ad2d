/*
 * On every frame, sets the animated value as the height of the fragment's directionRl, in dp
 * converted to pixels.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.VelravikApplication;
import com.zendanor.video.util.DensityUtil;

class DirectionHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
  final FunctionFragment fragment;

  DirectionHeightAnimator(FunctionFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs an int-valued animator such as ValueAnimator.ofInt. A float animator would
    // throw ClassCastException here.
    int value = (int) animation.getAnimatedValue();
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.fragment.directionRl.getLayoutParams();
    lp.height = DensityUtil.dpToPx(VelravikApplication.getInstance().getContext(), value);
    // Changing lp alone does not start a new layout pass; setting the params again is what resizes
    // the view.
    this.fragment.directionRl.setLayoutParams(lp);
  }
}
