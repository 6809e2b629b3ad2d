/*
 * Click handler that hides the capture relative layout and the frame layout given at construction,
 * whichever view was clicked.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class IpcHideLayoutsListener implements View.OnClickListener {
    final IpcVideoFragment fragment;
    final FrameLayout flRecord;
    final RelativeLayout rlCaptureRecord;

    /**
     * Note the parameter order: the RelativeLayout argument comes first and goes to
     * rlCaptureRecord, the FrameLayout second and goes to flRecord.
     */
    IpcHideLayoutsListener(IpcVideoFragment ipcVideoFragment, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        this.fragment = ipcVideoFragment;
        this.rlCaptureRecord = relativeLayout;
        this.flRecord = frameLayout;
    }

    @Override
    public void onClick(View view) {
        this.rlCaptureRecord.setVisibility(View.GONE);
        this.flRecord.setVisibility(View.GONE);
    }
}
