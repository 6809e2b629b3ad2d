package com.velravik.sdk.cloud.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the main looper, message 0 starts the download of its helper again.
 */
class DownloadHandler extends Handler {

    private final CloudRecordDownloadHelper helper;

    DownloadHandler(CloudRecordDownloadHelper helper) {
        super(Looper.getMainLooper());
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            helper.startDownloadAsync();
        }
    }
}
