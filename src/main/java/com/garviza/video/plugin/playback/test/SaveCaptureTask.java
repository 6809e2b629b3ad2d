/*
 * Writes the fragment's last captured bitmap as a JPEG to the given path through the shared
 * MediaPlayerController, then logs success or failure under the fragment's tag.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

class SaveCaptureTask implements Action0 {
    final IJKPlayerFragment fragment;
    final String path;

    SaveCaptureTask(IJKPlayerFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void call() {
        // lastBitmap is read when the action runs, not when it is built.
        boolean result = MediaPlayerController.getInstance(fragment.getContext()).saveJpegCapture(path, fragment.lastBitmap);
        if (result) {
            Log.i(fragment.tag, "save capture success");
        } else {
            Log.e(fragment.tag, "save capture failed");
        }
    }
}
