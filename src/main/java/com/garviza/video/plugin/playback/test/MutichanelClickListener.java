/*
 * Click handler for the activity's "more" button. It hides the button and shows the hidden panel
 * in its place, then passes the panel to ViewAnimUtil.animateView.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.zendanor.video.util.ViewAnimUtil;

class MutichanelClickListener implements View.OnClickListener {
    final IJKMutichanelActivity activity;

    MutichanelClickListener(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.moreButton.setVisibility(View.GONE);
        // The panel is made visible before animateView is called on it.
        activity.binding.moreLayout.setVisibility(View.VISIBLE);
        ViewAnimUtil.animateView(activity, activity.binding.moreLayout, true, 2);
    }
}
