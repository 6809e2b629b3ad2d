/*
 * On click, hides foldedTipView and makes tipContainer and tipCloseButton visible, applying the
 * three changes in that order in one pass.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final IpcVideoFragment fragment;

    ShowControlsClickListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.foldedTipView.setVisibility(View.GONE);
        fragment.tipContainer.setVisibility(View.VISIBLE);
        fragment.tipCloseButton.setVisibility(View.VISIBLE);
    }
}
