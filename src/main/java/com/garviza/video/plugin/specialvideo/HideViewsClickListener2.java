/*
 * Click handler that hides the text view and the frame layout it was built with. Setting each to
 * GONE also frees their layout space. The clicked view itself is left unchanged.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

class HideViewsClickListener2 implements View.OnClickListener {

    private final SpecialVideoFragment2 fragment;
    private final TextView view;
    private final FrameLayout layout;

    HideViewsClickListener2(SpecialVideoFragment2 fragment, TextView view, FrameLayout layout) {
        this.fragment = fragment;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }
}
