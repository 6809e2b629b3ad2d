/*
 * Stop-confirm listener that returns the fragment to live view on every callback, whether
 * confirmed is true or false.
 */
package com.garviza.video.plugin.specialvideo;

class IpcVideoPanelListener implements IpcVideoFragment.StopConfirmListener {
    private final IpcVideoFragment fragment;

    IpcVideoPanelListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onConfirm(boolean confirmed) {
        fragment.backToLiveView();
    }
}
