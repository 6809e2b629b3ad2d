package com.garviza.video.plugin.playback.test;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.R;

/**
 * Moves the cloud timeline of the history beside the player to the time that all-day play has
 * reached, so its cursor and time label follow the play. A time outside the day shown leaves it.
 */
class PlayedTimeUpdater implements Runnable {
    final IJKPlayerFragment fragment;
    final long time;

    PlayedTimeUpdater(IJKPlayerFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void run() {
        Fragment history = fragment.isAdded() ? fragment.getParentFragmentManager().findFragmentById(R.id.rl_cloudsd_fragment) : null;
        CloudTimelineFragment timeline = history instanceof IpcCloudAndSdFragment ? ((IpcCloudAndSdFragment) history).cloudFragment : null;
        if (timeline != null && timeline.getView() != null) {
            timeline.getTimeAxisView().setCurrentTimeSeconds((int) ((time - timeline.getSelectedDayStart()) / 1000));
        }
    }
}
