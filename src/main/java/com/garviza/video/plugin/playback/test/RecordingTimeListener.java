/*
 * Throttles recorder progress so that each accepted tick stores whole elapsed seconds on the
 * fragment and posts MSG_CHANGE_RECORD_TIME to its handler.
 */
package com.garviza.video.plugin.playback.test;

import androidx.annotation.NonNull;

import app.media.recorder.StreamRecorder;

import com.garviza.foundation.logger.Log;

class RecordingTimeListener implements StreamRecorder.RecorderListener {
    final IJKPlayerFragment fragment;

    @Override
    public void onProgress(@NonNull StreamRecorder recorder, long recordedTimeMillis) {
        Log.e(fragment.tag, "onRecordingTimeChanged:recordedTimeMillis = " + recordedTimeMillis);
        // Ticks must be more than 1000 ms apart: after one at 0, a tick at 1000 is skipped and one
        // at 1001 sets recordCount to 1.
        if (recordedTimeMillis - lastRecordedTimeMillis > 1000) {
            lastRecordedTimeMillis = recordedTimeMillis;
            fragment.recordCount = (int) (recordedTimeMillis / 1000);
            fragment.handler.sendEmptyMessage(IJKPlayerFragment.MSG_CHANGE_RECORD_TIME);
        }
    }
    /**
     * Starting at -1001 lets a first tick at 0 ms pass, since 0 - (-1001) = 1001.
     */
    public long lastRecordedTimeMillis = -1001;

    RecordingTimeListener(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
