/*
 * A runnable that logs and then asks IpcVideoFragment's video_player to replay. If the player is
 * null, the replay is skipped but the log line still runs.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.widget.VideoPlayer;

class ReplayRunnable implements Runnable {
    final IpcVideoFragment fragment;

    ReplayRunnable(IpcVideoFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        Log.d(fragment.TAG2, "device opened, begin replay");
        VideoPlayer videoPlayer = fragment.video_player;
        if (videoPlayer != null) {
            videoPlayer.replay();
        }
    }
}
