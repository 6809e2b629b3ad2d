/*
 * Reacts to flings on the pane: an upward fling asks the pane's included fragment, when it is one
 * of two video fragment types, to run its full-screen action.
 */
package com.garviza.video.plugin.control.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garviza.video.plugin.specialvideo.IpcVideoFragment;
import com.garviza.video.plugin.specialvideo.SpecialVideoFragment2;
import com.velravik.sdk.utils.LogUtil;

class PaneFlingListener extends GestureDetector.SimpleOnGestureListener {
    final PaneContainerView pane;

    PaneFlingListener(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        LogUtil.d(PaneContainerView.TAG, "liftUpHotZone onFling velocityX = "
                + velocityX + " velocityY = " + velocityY);
        // Negative Y velocity means an upward move, since screen Y grows downward; downward flings
        // do nothing.
        if (velocityY < 0) {
            if (pane.includedFragment != null
                    && pane.includedFragment instanceof SpecialVideoFragment2) {
                ((SpecialVideoFragment2) pane.includedFragment)
                        .onFullScreenAction();
            } else if (pane.includedFragment != null
                    && pane.includedFragment instanceof IpcVideoFragment) {
                ((IpcVideoFragment) pane.includedFragment).onFullScreenAction();
            }
        }
        // Always false, so the fling is reported as not consumed even after the full-screen action
        // ran.
        return false;
    }
}
