/*
 * Runnable that holds a download result so that the fragment's showDownloadFailUi can be called
 * with it later, from wherever the runnable is posted.
 */
package com.garviza.video.plugin.specialvideo;

import com.velravik.video.constant.DownLoadResult;

class DownloadResultRunnable implements Runnable {
    final IpcVideoFragment fragment;

    final DownLoadResult result;

    DownloadResultRunnable(IpcVideoFragment ipcVideoFragment, DownLoadResult downLoadResult) {
        this.fragment = ipcVideoFragment;
        this.result = downLoadResult;
    }

    @Override
    public void run() {
        this.fragment.showDownloadFailUi(this.result);
    }
}
