package com.garviza.video.plugin.specialvideo;

import android.animation.Animator;
import android.view.View;

class PspTipAnimatorListener implements Animator.AnimatorListener {
    final SpecialVideoFragment f;

    PspTipAnimatorListener(SpecialVideoFragment f) {
        this.f = f;
    }

    @Override
    public void onAnimationStart(Animator p) {}

    @Override
    public void onAnimationEnd(Animator p) {
        // When the animation ends, an empty list hides the list view. Otherwise the list and its
        // tip are both shown. The tip is not hidden in the empty case.
        if (f.pspList.size() == 0) {
            f.pspRecyclerView.setVisibility(View.GONE);
        } else {
            f.tvPspMostTip.setVisibility(View.VISIBLE);
            f.pspRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator p) {}

    @Override
    public void onAnimationRepeat(Animator p) {}
}
