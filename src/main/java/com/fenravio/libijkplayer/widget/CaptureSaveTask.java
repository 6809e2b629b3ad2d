package com.fenravio.libijkplayer.widget;

import android.graphics.Bitmap;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

/**
 * Writes a captured bitmap to the given path as a JPEG and only logs the outcome, with no callback
 * or UI change.
 */
class CaptureSaveTask implements Action0 {
    final VideoPlayer player;
    final String path;
    final Bitmap bitmap;

    CaptureSaveTask(VideoPlayer player, String path, Bitmap bitmap) {
        super();
        this.player = player;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void call() {
        // The bitmap is the one passed at construction, so later frames do not affect what gets
        // saved.
        if (MediaPlayerController.getInstance(player.viewContext).saveJpegCapture(path, bitmap)) {
            Log.i("VideoPlayer", "save capture success");
        } else {
            Log.e("VideoPlayer", "save capture failed");
        }
    }
}
