/*
 * Click listener that starts adding a new preset point through the PSP helper, whatever view was
 * clicked.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final PspPointHelper owner;

    ControlClickListener(PspPointHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.addPspPoint();
    }
}
