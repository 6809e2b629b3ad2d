package com.garviza.video.plugin.control.view;

import android.view.View;

/**
 * Hides the first-time "close the pane" tip once its display time is over.
 */
class PaneTipHideTask implements Runnable {
    final PaneContainerView pane;

    PaneTipHideTask(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public void run() {
        pane.tvFirstShowPaneTip.setVisibility(View.GONE);
    }
}
