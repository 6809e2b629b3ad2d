/*
 * Gesture listener for the download container: an upward fling calls showOrHideDownContainView on
 * the host fragment, but only when that fragment is an IpcVideoFragment2; other flings and hosts
 * do nothing.
 */
package com.garviza.video.plugin.control.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DownLoadContainerView containerView;

    FlingGestureListener(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(DownLoadContainerView.TAG, "onFling()");
        // Screen y grows downward, so a negative velocityY means an upward fling.
        if (velocityY < 0.0f) {
            if (this.containerView.fragment instanceof IpcVideoFragment2) {
                ((IpcVideoFragment2) this.containerView.fragment).showOrHideDownContainView();
            }
        }
        // Returning false reports the fling as not consumed, even when it was acted on.
        return false;
    }
}
