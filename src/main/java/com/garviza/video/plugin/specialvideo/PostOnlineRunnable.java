/*
 * Moves the online check onto the UI thread of IpcVideoFragment's activity by posting a
 * CheckOnlineRunnable there.
 */
package com.garviza.video.plugin.specialvideo;

class PostOnlineRunnable implements Runnable {
    final IpcVideoFragment fragment;

    PostOnlineRunnable(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void run() {
        this.fragment.activity.runOnUiThread(new CheckOnlineRunnable(this));
    }
}
