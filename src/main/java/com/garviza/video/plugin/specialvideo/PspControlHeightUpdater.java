/*
 * Animator update listener that resizes the fragment's pspControlRl on every frame. It reads the
 * animated value as a height in dp and converts it to pixels with DensityUtil.dp2px.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import app.VelravikApplication;

import com.zendanor.video.util.DensityUtil;

class PspControlHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SpecialVideoFragment fragment;

    PspControlHeightUpdater(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ofInt does; a Float value would make this
        // cast throw.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.pspControlRl.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(VelravikApplication.getInstance().getContext(), intValue);
        // The params are set again so that the view takes the new height.
        this.fragment.pspControlRl.setLayoutParams(layoutParams);
    }
}
