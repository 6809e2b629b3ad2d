/*
 * Deferred task that loads a day's records for the seek time; it reads the fragment's
 * deviceCloudInfo when it runs, not when it is created.
 */
package com.garviza.video.plugin.playback.test;

class SeekRunnable implements Runnable {
    final CloudTimelineFragment cloudFragment;
    final long seekTime;
    SeekRunnable(CloudTimelineFragment cloudTimelineFragment, long time) {
        this.cloudFragment = cloudTimelineFragment;
        seekTime = time;
    }
    @Override
    public void run() {
        cloudFragment.loadDayRecords(cloudFragment.deviceCloudInfo, seekTime);
    }
}
