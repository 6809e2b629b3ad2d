/*
 * Click handler for SpecialVideoFragment2 that hides the capture relative layout and frame layout
 * given at construction, whichever view was clicked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class SpecialHideLayoutsListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final FrameLayout flRecord;
    final RelativeLayout rlCaptureRecord;

    /**
     * The RelativeLayout argument comes first and is stored in rlCaptureRecord; the FrameLayout
     * comes second and is stored in flRecord.
     */
    SpecialHideLayoutsListener(SpecialVideoFragment2 specialVideoFragment2, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        this.fragment = specialVideoFragment2;
        this.rlCaptureRecord = relativeLayout;
        this.flRecord = frameLayout;
    }

    @Override
    public void onClick(View view) {
        this.rlCaptureRecord.setVisibility(View.GONE);
        this.flRecord.setVisibility(View.GONE);
    }
}
