/*
 * RxJava 1 action that writes a bitmap to the given file name as a JPEG through the player
 * controller. When the save succeeds it posts PhotoSaveTask to the fragment's handler. When it
 * fails it only logs the failure.
 */
package com.garviza.video.plugin.playback.test;

import android.graphics.Bitmap;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

class SaveCaptureTask2 implements Action0 {

    final IJKPlayerFragment fragment;
    final String fileName;
    final Bitmap bitmap;

    SaveCaptureTask2(
            IJKPlayerFragment fragment,
            String fileName,
            Bitmap bitmap
    ) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public void call() {
        boolean save = MediaPlayerController.getInstance(fragment.getContext()).saveJpegCapture(fileName, bitmap);
        if (save) {
            Log.i(fragment.tag, "save capture success");
            // PhotoSaveTask receives this task, which lets it reach the fragment, file name and
            // bitmap held in the fields above.
            fragment.handler.post(new PhotoSaveTask(this));
        } else {
            // No retry and no UI feedback on failure; only the log records it.
            Log.e(fragment.tag, "save capture failed");
        }
    }
}
