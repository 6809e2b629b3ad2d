/*
 * Adds a new PSP point through the helper each time the bound view is clicked.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final PspPointHelper panel;

    PanelClickListener(PspPointHelper panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.addPspPoint();
    }
}
