package com.garviza.video.plugin.playback.test;

import android.view.View;

/**
 * Swaps the loading indicator and text for the content view. visible=true shows the content and
 * hides both loading views.
 */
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
            owner.viewHolder.loadingView.setVisibility(View.GONE);
            owner.viewHolder.loadingText.setVisibility(View.GONE);
            owner.viewHolder.contentView.setVisibility(View.VISIBLE);
        } else {
            owner.viewHolder.loadingView.setVisibility(View.VISIBLE);
            owner.viewHolder.loadingText.setVisibility(View.VISIBLE);
            owner.viewHolder.contentView.setVisibility(View.GONE);
        }
    }
}
