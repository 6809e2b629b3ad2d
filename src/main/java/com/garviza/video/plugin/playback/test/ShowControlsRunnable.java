/*
 * Puts the pad layout into one fixed state when run: the mode button, indicator and panorama pane
 * are shown, the mode button is checked and the checkbox cleared, and the overlay and tip view are
 * hidden.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ShowControlsRunnable implements Runnable {
    final ShowControlsClickListener holder;

    ShowControlsRunnable(ShowControlsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.binding.binding.padContainerLayout.modeButton.setVisibility(View.VISIBLE);
        holder.holder.binding.binding.padContainerLayout.modeIndicator.setVisibility(View.VISIBLE);
        holder.holder.binding.binding.padContainerLayout.modeButton.setChecked(true);
        // INVISIBLE keeps the overlay's space in the layout, while GONE on the tip view removes
        // its space.
        holder.holder.binding.binding.padContainerLayout.overlayView.setVisibility(View.INVISIBLE);
        holder.holder.binding.binding.padContainerLayout.modeCheckBox.setChecked(false);
        holder.holder.binding.binding.padContainerLayout.tipView.setVisibility(View.GONE);
        holder.holder.binding.binding.padContainerLayout.panoramaPane.setVisibility(View.VISIBLE);
    }
}
