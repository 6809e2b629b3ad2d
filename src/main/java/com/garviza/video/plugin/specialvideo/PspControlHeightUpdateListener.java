/*
 * Animates the height of the fragment's pspControlRl layout from a ValueAnimator. On each frame,
 * the animated int is taken as dp, converted to pixels and applied again as the height.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.VelravikApplication;

import com.zendanor.video.util.DensityUtil;

class PspControlHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpecialVideoFragment fragment;

    PspControlHeightUpdateListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator node) {
        // The animator must emit Integer values. A float animator would make this cast throw
        // ClassCastException.
        int val = (Integer) node.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.pspControlRl.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(VelravikApplication.get().getContext(), val);
        // Setting the params back requests a relayout, so the new height takes effect.
        fragment.pspControlRl.setLayoutParams(layoutParams);
    }
}
