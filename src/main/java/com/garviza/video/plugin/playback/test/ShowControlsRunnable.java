package com.garviza.video.plugin.playback.test;

import android.view.View;

/**
 * Switches the controls to the panorama layout. It shows the mode button and indicator and hides
 * the overlay and tip. It runs from a post on modeButton, so it runs on the UI thread.
 */
class ShowControlsRunnable implements Runnable {
    final ShowControlsClickListener holder;

    ShowControlsRunnable(ShowControlsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.binding.content.controls.modeButton.setVisibility(View.VISIBLE);
        holder.holder.binding.content.controls.modeIndicator.setVisibility(View.VISIBLE);
        holder.holder.binding.content.controls.modeButton.setChecked(true);
        holder.holder.binding.content.controls.overlayView.setVisibility(View.INVISIBLE);
        holder.holder.binding.content.controls.modeCheckBox.setChecked(false);
        holder.holder.binding.content.controls.tipView.setVisibility(View.GONE);
        holder.holder.binding.content.controls.panoramaLayout.getRoot().setVisibility(View.VISIBLE);
    }
}
