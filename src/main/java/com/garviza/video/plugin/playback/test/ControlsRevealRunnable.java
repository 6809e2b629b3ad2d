/*
 * Switches the pad container from the panorama pane to the remote-control layout. The mode button
 * is shown and checked, the indicator is shown, the overlay is hidden, the check box is unchecked
 * and the panorama pane is removed. It runs as a task posted by PanoramaClickListener.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ControlsRevealRunnable implements Runnable {
    final PanoramaClickListener owner;
    ControlsRevealRunnable(PanoramaClickListener panoramaClickListener) {
        this.owner = panoramaClickListener;
    }

    @Override
    public void run() {
        this.owner.holder.binding.binding.padContainerLayout.modeButton.setVisibility(View.VISIBLE);
        this.owner.holder.binding.binding.padContainerLayout.modeIndicator.setVisibility(View.VISIBLE);
        this.owner.holder.binding.binding.padContainerLayout.modeButton.setChecked(true);
        this.owner.holder.binding.binding.padContainerLayout.overlayView.setVisibility(View.INVISIBLE);
        this.owner.holder.binding.binding.padContainerLayout.modeCheckBox.setChecked(false);
        this.owner.holder.binding.binding.padContainerLayout.remoteControlLayout.setVisibility(View.VISIBLE);
        this.owner.holder.binding.binding.padContainerLayout.panoramaPane.setVisibility(View.GONE);
    }
}
