/*
 * Animates the height of the fragment's directionRl layout from a ValueAnimator. On every frame,
 * the animated int is treated as dp, converted to pixels and applied again as the layout height.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.VelravikApplication;

import com.zendanor.video.util.DensityUtil;

class DirectionHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpecialVideoFragment fragment;

    DirectionHeightUpdateListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Integer values, for example from ofInt. A float animator would
        // make this cast throw ClassCastException.
        int val = (Integer) animation.getAnimatedValue();
        // This cast requires directionRl's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.directionRl.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(VelravikApplication.get().getContext(), val);
        // Setting the params again requests a new layout pass. Changing the height field alone
        // would not redraw.
        fragment.directionRl.setLayoutParams(layoutParams);
    }
}
