/*
 * Stop-confirm listener that opens the cloud service order on the video fragment; the confirmed
 * flag is not read, so both outcomes lead there.
 */
package com.garviza.video.plugin.specialvideo;

class IpcVideoRefreshCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment videoFragment;

    IpcVideoRefreshCallback(IpcVideoFragment ipcVideoFragment) {
        this.videoFragment = ipcVideoFragment;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        videoFragment.openCloudServiceOrder();
    }
}
