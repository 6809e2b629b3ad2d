/*
 * Logs each CloudPlayback error under MediaPlayerController's log tag, with no recovery and no
 * call back into the controller.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.video.jni.CloudPlayback;

/**
 * 错误监听
 */
class CloudPlaybackErrorListener implements CloudPlayback.ErrorListener {
    final MediaPlayerController controller;

    CloudPlaybackErrorListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    /**
     * The playback argument is ignored, so every error logs the same message.
     */
    @Override
    public void onError(CloudPlayback playback) {
        Log.e(MediaPlayerController.logTag, "onError");
    }
}
