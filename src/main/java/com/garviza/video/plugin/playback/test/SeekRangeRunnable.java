/*
 * Deferred task that loads one day's messages in the cloud fragment, using the start and end times
 * captured when the task was created.
 */
package com.garviza.video.plugin.playback.test;

class SeekRangeRunnable implements Runnable {
    final long startTime;
    final long endTime;
    final CloudTimelineFragment cloudFragment;
    SeekRangeRunnable(CloudTimelineFragment cloudTimelineFragment, long start, long end) {
        cloudFragment = cloudTimelineFragment;
        startTime = start;
        endTime = end;
    }
    @Override
    public void run() {
        cloudFragment.loadOneDayMessages(startTime, endTime);
    }
}
