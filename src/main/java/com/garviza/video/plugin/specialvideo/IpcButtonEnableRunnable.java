/*
 * Runnable that calls setBtnEnable(false) on the fragment's function controller view, so running
 * it disables those buttons.
 */
package com.garviza.video.plugin.specialvideo;

class IpcButtonEnableRunnable implements Runnable {
    final IpcVideoFragment fragment;

    IpcButtonEnableRunnable(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void run() {
        this.fragment.function_controller_view.setBtnEnable(false);
    }
}
