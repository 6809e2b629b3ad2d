/*
 * Runnable that restarts all-day cloud playback on the fragment from the fragment's stored
 * cloudStartTime.
 */
package com.garviza.video.plugin.playback.test;

class DelayedPlayRunnable implements Runnable {
    final IJKPlayerFragment fragment;

    DelayedPlayRunnable(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playCloudAllDay(fragment.cloudStartTime);
    }
}
