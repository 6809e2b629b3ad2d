package com.velravik.sdk.cloud.download;

/**
 * Runs its helper's download on the thread it is given to.
 */
class StartDownloadAsyncTask implements Runnable {

    private final CloudRecordDownloadHelper helper;

    StartDownloadAsyncTask(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.downloadThreadId = Thread.currentThread().getId();
        helper.startDownloading();
    }
}
