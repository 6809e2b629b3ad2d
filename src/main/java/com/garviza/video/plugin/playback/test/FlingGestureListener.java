/*
 * Gesture listener for DownViewHelper that treats an upward fling, meaning a negative vertical
 * velocity, as a request to toggle the fragment's download container.
 */
package com.garviza.video.plugin.playback.test;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velravik.sdk.utils.LogUtil;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DownViewHelper owner;

    FlingGestureListener(DownViewHelper downViewHelper) {
        owner = downViewHelper;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        LogUtil.d(owner.logTag, "liftUpHotZone onFling velocityX = " + velocityX
                + " velocityY = " + velocityY);
        if (velocityY < 0) {
            owner.fragment.showOrHideDownContainView();
        }
        // Returning false leaves the fling unconsumed.
        return false;
    }
}
