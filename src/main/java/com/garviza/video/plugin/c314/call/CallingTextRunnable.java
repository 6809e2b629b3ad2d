/*
 * Writes the fragment's elapsed seconds, formatted as HH:MM:SS by formatDuration, into the
 * fragment's status view, reaching the fragment through the given CallingTimerTask.
 */
package com.garviza.video.plugin.c314.call;

class CallingTextRunnable implements Runnable {
    final CallingTimerTask callingTimerTask;

    CallingTextRunnable(CallingTimerTask callingTimerTask) {
        this.callingTimerTask = callingTimerTask;
    }

    @Override
    public void run() {
        callingTimerTask.fragment.statusText.setText(CallingVideoFragment.formatDuration(callingTimerTask.fragment.elapsedSeconds));
    }
}
