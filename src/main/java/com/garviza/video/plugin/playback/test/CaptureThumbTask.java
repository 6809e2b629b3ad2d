/*
 * Saves a captured bitmap as a JPEG at the file's path through the player controller when the
 * Action0 is called, then logs whether the save worked.
 */
package com.garviza.video.plugin.playback.test;

import android.graphics.Bitmap;

import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

import java.io.File;

class CaptureThumbTask implements Action0 {
    final IJKMutichanelActivity activity;
    final File file;
    final Bitmap bitmap;

    CaptureThumbTask(IJKMutichanelActivity activity, File file, Bitmap bitmap) {
        this.activity = activity;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void call() {
        // The boolean result is only logged; it is not retried or passed back to the caller.
        boolean saved = MediaPlayerController.getInstance(activity).saveJpegCapture(file.getPath(), bitmap);
        com.garviza.foundation.logger.Log.w(activity.TAG, "captureLocalThumb, su:" + saved);
    }
}
