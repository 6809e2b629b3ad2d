/*
 * Stop-confirm listener that opens the guard setting on the video fragment; the confirmed flag is
 * ignored, so it opens whether or not the user confirmed.
 */
package com.garviza.video.plugin.specialvideo;

class IpcVideoCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment videoFragment;

    IpcVideoCallback(IpcVideoFragment ipcVideoFragment) {
        this.videoFragment = ipcVideoFragment;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        videoFragment.openGuardSetting();
    }
}
