/*
 * Click handler that posts ControlsRevealRunnable onto the mode indicator's message queue, so the
 * remote-control layout is revealed on the UI thread.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class PanoramaClickListener implements View.OnClickListener {
    final PanoramaController holder;

    PanoramaClickListener(PanoramaController panoramaController) {
        this.holder = panoramaController;
    }

    @Override
    public void onClick(View view) {
        this.holder.binding.binding.padContainerLayout.modeIndicator.post(new ControlsRevealRunnable(this));
    }
}
