package com.garviza.video.plugin.specialvideo;

/**
 * Captures playback arguments so the playRecord call can be deferred as a Runnable.
 */
class PlayRecordRunnable implements Runnable {
    final SpecialVideoFragment2 fragment;
    final long startTime;
    final long endTime;
    final long offsetTime;
    final boolean reverse;
    final int speed;
    final long position;

    PlayRecordRunnable(SpecialVideoFragment2 specialVideoFragment, long j, long j2, long j3, boolean z, int i, long j4) {
        this.fragment = specialVideoFragment;
        this.startTime = j;
        this.endTime = j2;
        this.offsetTime = j3;
        this.reverse = z;
        this.speed = i;
        this.position = j4;
    }

    @Override
    public void run() {
        // All captured fields pass through unchanged, with the final argument fixed to true.
        this.fragment.cloudFragment.playVideo(this.startTime, this.endTime, this.offsetTime, this.reverse, this.speed, this.position, true);
    }
}
