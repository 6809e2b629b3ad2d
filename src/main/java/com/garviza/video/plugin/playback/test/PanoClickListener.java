/*
 * Click handler that toggles the panorama pane through the controller's binding each time the
 * bound view is clicked.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class PanoClickListener implements View.OnClickListener {
    
    final PanoramaController panoController;

    PanoClickListener(PanoramaController panoController) {
        this.panoController = panoController;
    }

    @Override
    public void onClick(View view) {
        panoController.binding.togglePane();
    }
}
