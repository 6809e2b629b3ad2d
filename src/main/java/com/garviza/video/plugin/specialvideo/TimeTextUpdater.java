/*
 * Opens the fragment's speed popup once a stop is confirmed, passing the stored view as both
 * TextView arguments. The stored view must be a TextView, or the cast throws.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.TextView;

class TimeTextUpdater implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    final View view;

    TimeTextUpdater(IpcVideoFragment ipcVideoFragment, View view) {
        this.fragment = ipcVideoFragment;
        this.view = view;
    }

    @Override // com.garviza.video.plugin.specialvideo.IpcVideoFragment.StopConfirmListener
    public void onConfirm(boolean confirmed) {
        this.fragment.showSpeedPopup((TextView) this.view, (TextView) this.view);
    }
}
