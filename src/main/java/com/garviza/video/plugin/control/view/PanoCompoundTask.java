/*
 * Removes the panorama shade and switches the loading label to the compound message.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.R;

class PanoCompoundTask implements Runnable {
    final PaneContainerView pane;

    PanoCompoundTask(PaneContainerView v) {
        pane = v;
    }

    @Override
    public void run() {
        pane.cancelPanoShade();
        pane.tvPanoLoading.setText(R.string.pano_compound);
    }
}
