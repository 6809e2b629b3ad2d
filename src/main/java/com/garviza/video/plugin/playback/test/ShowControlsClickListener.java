/*
 * On a click, posts ShowControlsRunnable to the mode button's queue, so the controls change later
 * rather than inside onClick.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final PanoramaController holder;

    ShowControlsClickListener(PanoramaController holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.binding.padContainerLayout.modeButton.post(new ShowControlsRunnable(this));
    }
}
