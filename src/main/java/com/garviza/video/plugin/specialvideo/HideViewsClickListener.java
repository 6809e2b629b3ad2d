/*
 * On click, sets both the given label and frame to GONE, so neither keeps taking layout space.
 * Clicking again changes nothing further.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class HideViewsClickListener implements View.OnClickListener {
    final IpcVideoFragment fragment;
    final FrameLayout frame;
    final TextView label;

    HideViewsClickListener(IpcVideoFragment fragment, TextView label, FrameLayout frame) {
        this.fragment = fragment;
        this.label = label;
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        label.setVisibility(View.GONE);
        frame.setVisibility(View.GONE);
    }
}
