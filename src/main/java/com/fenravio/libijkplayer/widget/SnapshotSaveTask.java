/*
 * Saves the player's current frame bitmap as a JPEG at the given path and logs whether it worked.
 */
package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

class SnapshotSaveTask implements Action0 {
    final VideoPlayer player;
    final String path;

    SnapshotSaveTask(VideoPlayer player, String path) {
        super();
        this.player = player;
        this.path = path;
    }

    @Override
    public void call() {
        // currentBitmap is read when the action runs, not at construction, so it saves whatever
        // frame the player holds at that moment.
        if (MediaPlayerController.getInstance(player.viewContext).saveJpegCapture(path, player.currentBitmap)) {
            Log.i("VideoPlayer", "save capture success");
        } else {
            Log.e("VideoPlayer", "save capture failed");
        }
    }
}
