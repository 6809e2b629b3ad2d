/*
 * Runnable that re-enables the download container's download button and restores it to full
 * opacity when run, reaching the button through the container's binding at that moment.
 */
package com.garviza.video.plugin.control.view;

class DownloadButtonRestorer implements Runnable {
    final DownLoadContainerView containerView;

    DownloadButtonRestorer(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.containerView.binding.downloadButton.setEnabled(true);
        this.containerView.binding.downloadButton.setAlpha(1.0f);
    }
}
