/*
 * Runs once the mp4 is finished. It wraps the output path as a file Uri Media tagged RECORD,
 * passes it to the converter's addMedia, shows the finished toast, and then resets the converter.
 */
package com.garviza.video.plugin.c314.message.download;

import android.net.Uri;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import java.io.File;

class FinishedRunnable implements Runnable {
    final RecordingConverter.ConvertCallback owner;
    final String path;

    FinishedRunnable(RecordingConverter.ConvertCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        Log.d(RecordingConverter.TAG, " onMp4TransFinished");
        Media media = new Media(Uri.fromFile(new File(path)));
        media.setMediaType(MediaType.RECORD);
        owner.converter.addMedia(media);
        ToastUtil.show(BaseApplication.appContext, R.string.download_finsh);
        // The reset comes last so the converter state stays intact while the media is being added.
        owner.converter.resetState();
    }
}
