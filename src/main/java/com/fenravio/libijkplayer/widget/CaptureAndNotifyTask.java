/*
 * Saves a captured frame as a JPEG through MediaPlayerController and, on success, hands the result
 * to the UI thread for callbacks and the landscape preview.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.Bitmap;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

class CaptureAndNotifyTask implements Action0 {
    final VideoPlayer player;
    final String path;
    final Bitmap bitmap;

    CaptureAndNotifyTask(VideoPlayer player, String path, Bitmap bitmap) {
        super();
        this.player = player;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void call() {
        // The player's viewContext picks the controller instance, and the boolean result decides
        // whether anyone is told.
        if (MediaPlayerController.getInstance(player.viewContext).saveJpegCapture(path, bitmap)) {
            Log.i("VideoPlayer", "save capture success");
            // Callbacks and view changes go through uiHandler so they run on its looper rather
            // than on the thread that ran this action.
            player.uiHandler.post(new CaptureResultNotifyTask(this));
        } else {
            // On failure only a log line is written, and no callback fires.
            Log.e("VideoPlayer", "save capture failed");
        }
    }
}
