/*
 * Stop-confirmation handler that, only when confirm is true, starts the live stream for the
 * current device, channel and video quality, and re-lays out the pane if it is on screen.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class PlayerReadyCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    PlayerReadyCallback(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(boolean confirm) {
        if (!confirm) {
            return;
        }
        fragment.video_player.startLiveStream(IpcVideoFragment.getDeviceIdStatic(), fragment.chNo, fragment.getVideoQualityValue());
        // The pane layout is refreshed only while the pane is visible, so a hidden pane stays
        // untouched.
        if (fragment.pane_container_view.getVisibility() == View.VISIBLE) {
            fragment.refreshPaneLayout();
        }
    }
}
