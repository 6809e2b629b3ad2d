/*
 * Deferred call that plays a recorded span in SpecialVideoFragment2's cloud fragment. Start, end,
 * offset, direction, speed and position are captured at construction.
 */
package com.garviza.video.plugin.specialvideo;

class PlayRecordRunnable implements Runnable {
    final SpecialVideoFragment2 fragment;
    final long startTime;
    final long endTime;
    final long offsetTime;
    final boolean reverse;
    final int speed;
    final long position;

    PlayRecordRunnable(SpecialVideoFragment2 specialVideoFragment, long startTime, long endTime, long offsetTime, boolean reverse, int speed, long position) {
        this.fragment = specialVideoFragment;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offsetTime = offsetTime;
        this.reverse = reverse;
        this.speed = speed;
        this.position = position;
    }

    @Override
    public void run() {
        // The values are fixed when the runnable is built, so a delayed run uses the state from
        // that moment, and the final argument is always true.
        this.fragment.cloudFragment.playVideo(this.startTime, this.endTime, this.offsetTime, this.reverse, this.speed, this.position, true);
    }
}
