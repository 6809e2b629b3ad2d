/*
 * Saves the PSP helper's snapshot bitmap as a JPEG at the helper's image path through the player
 * controller. Only when that save reports success does it upload the file for the helper's current
 * preset point, using the fragment's device id.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.functions.Action0;

class CaptureSaveCallback implements Action0 {
    final PspPlayerCallback playerCallback;
    CaptureSaveCallback(PspPlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }
    @Override
    public void call() {
        // On a false result nothing is uploaded, and the failure is only logged.
        if (MediaPlayerController.getInstance(playerCallback.helper.fragment.getContext()).saveJpegCapture(playerCallback.helper.imagePath, playerCallback.helper.snapshotBitmap)) {
            Log.i("PspViewHelper", "save capture success");
            //图片上传
            playerCallback.helper.uploadPspImage(playerCallback.helper.fragment.deviceId, playerCallback.helper.currentPsp, playerCallback.helper.imagePath);
        } else {
            Log.e("PspViewHelper", "save capture failed");
        }
    }
}
