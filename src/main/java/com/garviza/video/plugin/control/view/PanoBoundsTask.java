/*
 * Stores the window-space left and right edges of the pane's overall image in angleMin and
 * angleMax. Example: left 40 and width 600 give 40 and 640. Width is 0 until layout has run.
 */
package com.garviza.video.plugin.control.view;

import com.velravik.sdk.utils.LogUtil;

class PanoBoundsTask implements Runnable {
    final PaneContainerView pane;

    PanoBoundsTask(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        int[] locations = new int[2];
        pane.overall.getLocationInWindow(locations);
        pane.angleMin = locations[0];
        pane.angleMax = pane.angleMin + pane.overall.getWidth();
        LogUtil.d(PaneContainerView.TAG,
                "setOnTouch -------pano------------left=" + pane.angleMin
                        + ";right=" + pane.angleMax);
    }
}
