/*
 * Runnable that records the horizontal on-screen extent of the panorama image into pane.angleMin
 * and pane.angleMax. PanoTouchListener compares touch coordinates against these bounds, so this
 * must run after the image has been laid out, or the width reads 0.
 */
package com.garviza.video.plugin.control.view;

import com.velravik.sdk.utils.LogUtil;

class OverallLayoutUpdater implements Runnable {
    final PaneContainerView pane;

    OverallLayoutUpdater(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        // Window coordinates are used so the bounds match the raw screen X that the touch handler
        // reads.
        pane.overall.getLocationInWindow(location);
        pane.angleMin = location[0];
        pane.angleMax = pane.angleMin + pane.overall.getWidth();
        LogUtil.d(PaneContainerView.TAG, "setOnTouch -------pano------------left=" + pane.angleMin + ";right=" + pane.angleMax);
    }
}
