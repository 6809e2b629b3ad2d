/*
 * Runs after a failed download: shows the download-failed toast and resets the converter, taking
 * the same steps as DownloadErrorRunnable.
 */
package com.garviza.video.plugin.c314.message.download;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class DownloadFailedRunnable implements Runnable {
    final RecordingConverter.ConvertCallback owner;

    DownloadFailedRunnable(RecordingConverter.ConvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.download_fail);
        owner.converter.resetState();
    }
}
