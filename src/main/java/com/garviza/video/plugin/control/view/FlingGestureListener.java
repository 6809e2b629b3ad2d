package com.garviza.video.plugin.control.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;

/**
 * An upward fling toggles the down container, but only when the hosting fragment is an
 * IpcVideoFragment2.
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DownLoadContainerView containerView;

    FlingGestureListener(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Log.d(DownLoadContainerView.TAG, "onFling()");
        // f2 is the vertical velocity. Screen y grows downward, so a negative value means an
        // upward fling.
        if (f2 < 0.0f) {
            if (this.containerView.fragment instanceof IpcVideoFragment2) {
                ((IpcVideoFragment2) this.containerView.fragment).showOrHideDownContainView();
            }
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
