package com.garviza.video.plugin.specialvideo;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final IpcVideoFragment f;

    ShowControlsClickListener(IpcVideoFragment f) {
        this.f = f;
    }

    /**
     * Expands the tip area: the folded view is hidden, and the full tips and their close button
     * are shown.
     */
    @Override
    public void onClick(View v) {
        f.foldedTipView.setVisibility(View.GONE);
        f.tipContainer.setVisibility(View.VISIBLE);
        f.tipCloseButton.setVisibility(View.VISIBLE);
    }
}
