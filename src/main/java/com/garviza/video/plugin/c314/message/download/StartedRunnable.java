/*
 * Runs when mp4 conversion starts: logs the converter's isInit flag and shows the download-failed
 * toast when the converter has no recordFile.
 */
package com.garviza.video.plugin.c314.message.download;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class StartedRunnable implements Runnable {
    final RecordingConverter.ConvertCallback owner;

    StartedRunnable(RecordingConverter.ConvertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d(RecordingConverter.TAG, "   onMp4TransStarted()---> 2. isInit = " + owner.converter.isInit);
        // Only a toast is shown here; converter state is not reset or changed.
        if (owner.converter.recordFile == null) {
            ToastUtil.show(BaseApplication.appContext, R.string.download_fail);
        }
    }
}
