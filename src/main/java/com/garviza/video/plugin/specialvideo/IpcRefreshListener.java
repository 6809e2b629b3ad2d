/*
 * StopConfirmListener that shows the fragment's float window on confirmation. It ignores the
 * confirmed flag, so the window appears whether the flag is true or false.
 */
package com.garviza.video.plugin.specialvideo;

class IpcRefreshListener implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    IpcRefreshListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override // com.garviza.video.plugin.specialvideo.IpcVideoFragment.StopConfirmListener
    public void onConfirm(boolean confirmed) {
        this.fragment.showFloatWindow();
    }
}
