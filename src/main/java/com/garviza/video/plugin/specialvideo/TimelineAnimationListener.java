/*
 * Animation listener for the timeline close slide. When the first switch image finishes sliding
 * out, it makes the second switch image visible, reaching the binding through the close listener's
 * owning fragment. Start and repeat events are ignored.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.view.animation.Animation;

class TimelineAnimationListener implements Animation.AnimationListener {

    private final TimelineCloseClickListener owner;

    TimelineAnimationListener(TimelineCloseClickListener timelineCloseClickListener) {
        this.owner = timelineCloseClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.binding.imgTimelineSwitch2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
