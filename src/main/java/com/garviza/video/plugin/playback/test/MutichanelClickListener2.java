package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.zendanor.video.util.ViewAnimUtil;

class MutichanelClickListener2 implements View.OnClickListener {
    final IJKMutichanelActivity activity;

    MutichanelClickListener2(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Slides the device panel (the binding's playerContainer) out; PanelAnimationEndListener
        // gets this listener for the work that follows the animation.
        ViewAnimUtil.animateView(activity, this.activity.binding.playerContainer, false, 2, new PanelAnimationEndListener(this));
    }

}
