/*
 * Runs after a download error: shows the download-failed toast and resets the converter state,
 * reaching the converter through the ConvertCallback's converter field.
 */
package com.garviza.video.plugin.c314.message.download;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class DownloadErrorRunnable implements Runnable {
    final RecordingConverter.ConvertCallback owner;

    DownloadErrorRunnable(RecordingConverter.ConvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(BaseApplication.appContext, R.string.download_fail);
        owner.converter.resetState();
    }
}
