/*
 * Switches the owner fragment's timeline between loading and ready states: true hides both loading
 * views and shows the time axis, and false does the reverse.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class VisibilityUpdateTask implements Runnable {
    final CloudTimelineFragment owner;
    final boolean visible;

    VisibilityUpdateTask(CloudTimelineFragment owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            owner.binding.llLoadingView.setVisibility(View.GONE);
            owner.binding.loadingApngView.setVisibility(View.GONE);
            owner.binding.timeAxisView.setVisibility(View.VISIBLE);
        } else {
            owner.binding.llLoadingView.setVisibility(View.VISIBLE);
            owner.binding.loadingApngView.setVisibility(View.VISIBLE);
            owner.binding.timeAxisView.setVisibility(View.GONE);
        }
    }
}
