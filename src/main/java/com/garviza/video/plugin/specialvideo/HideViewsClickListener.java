package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Hides the given label and frame together so neither is left visible alone.
 */
class HideViewsClickListener implements View.OnClickListener {
    final IpcVideoFragment f;
    final FrameLayout l;
    final TextView t;

    HideViewsClickListener(IpcVideoFragment f, TextView t, FrameLayout l) {
        this.f = f;
        this.t = t;
        this.l = l;
    }

    @Override
    public void onClick(View v) {
        t.setVisibility(View.GONE);
        l.setVisibility(View.GONE);
    }
}
