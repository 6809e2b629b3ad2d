/*
 * Runnable that pushes one download progress value into the controller's progress view and calls
 * showDownloadIcon once the value reaches 100.
 */
package com.garviza.video.plugin.control.view;

class ProgressRunnable implements Runnable {
    final FunctionControllerView controllerView;
    final int progress;

    ProgressRunnable(FunctionControllerView functionControllerView, int progress) {
        this.controllerView = functionControllerView;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.controllerView.downloadProgress.setCurrentProgress(this.progress);
        // Only exactly 100 swaps the icon; 99 or 101 leave it.
        if (this.progress == 100) {
            this.controllerView.showDownloadIcon();
        }
    }
}
