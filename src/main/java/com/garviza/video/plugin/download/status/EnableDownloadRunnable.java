/*
 * Applies checkDownEnable's result to the attached page's download control when run.
 */
package com.garviza.video.plugin.download.status;

class EnableDownloadRunnable implements Runnable {
    final DownloadIconStatus status;

    EnableDownloadRunnable(DownloadIconStatus status) {
        this.status = status;
    }

    @Override
    public void run() {
        // Rechecked at run time because resetInstance can detach the page after posting.
        if (status.devicePage != null && status.devicePage.binding != null) {
            status.devicePage.binding.functionControllerView.setDownloadEnabled(status.checkDownEnable());
        }
    }
}
