package com.garviza.video.plugin.playback.test;

/**
 * Holds the date so that onDateSelected can run later with it.
 */
class CallWithArgsRunnable implements Runnable {
    final IpcCloudAndSdFragment target;
    final int year;
    final int month;
    final int day;

    CallWithArgsRunnable(IpcCloudAndSdFragment target, int year, int month, int day) {
        this.target = target;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        target.onDateSelected(year, month, day);
    }
}
