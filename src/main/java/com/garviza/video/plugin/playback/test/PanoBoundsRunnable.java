/*
 * Measures where the panorama strip sits on screen and stores its horizontal span on the
 * controller. minAngle is the window x of the left edge, and maxAngle is that plus the width. The
 * touch and direction code use these as pixel bounds.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;

class PanoBoundsRunnable implements Runnable {
    
    final PanoramaController panoController;

    PanoBoundsRunnable(PanoramaController panoController) {
        this.panoController = panoController;
    }

    @Override
    public void run() {
        // getLocationInWindow fills the array with x then y, and only x is used. Before layout
        // getWidth() returns 0, and both bounds would then be equal.
        int[] coords = new int[2];
        panoController.binding.binding.padContainerLayout.panoramaContainer.getLocationInWindow(coords);
        panoController.minAngle = coords[0];
        int width = panoController.binding.binding.padContainerLayout.panoramaContainer.getWidth();
        panoController.maxAngle = panoController.minAngle + width;
        Log.d(panoController.TAG, "setOnTouch -------pano------------left=" + panoController.minAngle + ";right=" + panoController.maxAngle);
    }
}
