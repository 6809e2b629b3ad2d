/*
 * When an animation ends, shows or hides the fragment's psp views depending on whether pspList has
 * entries. The start, cancel and repeat callbacks do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.view.View;

class PspTipAnimatorListener implements Animator.AnimatorListener {
    final SpecialVideoFragment fragment;

    PspTipAnimatorListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // An empty list hides only the recycler view and leaves tvPspMostTip as it was. Android
        // also calls onAnimationEnd after a cancel, so this check runs then too.
        if (fragment.pspList.size() == 0) {
            fragment.pspRecyclerView.setVisibility(View.GONE);
        } else {
            fragment.tvPspMostTip.setVisibility(View.VISIBLE);
            fragment.pspRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
