/*
 * Main-looper task that the command listener posts when ordinal 13 reports a false result. Running
 * it writes one debug log line.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;

class VideoPlayerReplayTask implements Runnable {
    final VideoPlayerCmdListener listener;

    VideoPlayerReplayTask(VideoPlayerCmdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(VideoPlayerFragment.TAG, "device opened, begin replay");
    }
}
