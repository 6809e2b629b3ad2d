package com.velravik.sdk.cloud.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garviza.config.PluginConfig;

/**
 * Message 1 means a streamed file gave no data in time: the download stops and the error is
 * broadcast.
 */
class TimeoutHandler extends Handler {

    private final CloudRecordDownloadHelper helper;

    TimeoutHandler(CloudRecordDownloadHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            helper.stopDownload();
            helper.sendErrorBroadcast("plugin_event_cloud_play-" + PluginConfig.productSeries, 1, "timeout");
        }
    }
}
