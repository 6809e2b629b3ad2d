package com.garviza.video.plugin.playback.test;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationEndListener implements Animation.AnimationListener {
    final MutichanelClickListener2 owner;
    PanelAnimationEndListener(MutichanelClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * When the animation finishes, the more button is shown again and the slid-out device panel is
     * hidden so it no longer covers the tiles.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.binding.moreButton.setVisibility(View.VISIBLE);
        owner.activity.binding.moreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
