package com.fenravio.libijkplayer.widget;

import androidx.annotation.NonNull;

import app.media.recorder.StreamRecorder;

class PlaybackProgressListener implements StreamRecorder.RecorderListener {
    final VideoPlayer player;
    private long lastPositionMs;

    PlaybackProgressListener(VideoPlayer player) {
        super();
        this.player = player;
        // Starting at -1001 lets a first callback at 0 pass the gap check, since 0 - (-1001) =
        // 1001 > 1000.
        this.lastPositionMs = -1001L;
    }

    @Override
    public void onProgress(@NonNull StreamRecorder streamRecorder, long duration) {
        // Updates at most once per second of recorded time. For example, at 1500 then 2400 only
        // 1500 fires. MSG_RECORD_TIME refreshes the time labels.
        if (duration - this.lastPositionMs > 1000L) {
            this.lastPositionMs = duration;
            this.player.recordSeconds = (int) (duration / 1000L);
            this.player.uiHandler.sendEmptyMessage(this.player.MSG_RECORD_TIME);
        }
    }
}
