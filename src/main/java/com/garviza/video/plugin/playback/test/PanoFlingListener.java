/*
 * Gesture listener for the panorama hot zone that toggles the pane when the user flings upward.
 */
package com.garviza.video.plugin.playback.test;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garviza.foundation.logger.Log;

class PanoFlingListener extends GestureDetector.SimpleOnGestureListener {
    
    final PanoramaController panoController;

    PanoFlingListener(PanoramaController panoController) {
        this.panoController = panoController;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d(panoController.TAG, "liftUpHotZone onFling velocityX = " + velocityX + " velocityY = " + velocityY);
        // In Android screen coordinates, a negative velocityY is an upward fling. Downward or
        // purely horizontal flings do nothing. Returning false reports the fling as not consumed.
        if (velocityY < 0.0F) {
            panoController.binding.togglePane();
        }
        return false;
    }
}
