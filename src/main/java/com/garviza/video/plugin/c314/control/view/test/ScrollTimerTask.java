/*
 * Advances a CustomerScrollView's playback clock by one second on each timer tick, reading and
 * writing the view's fields directly. Once the clock passes the end of the recorded data, it stops
 * playback, sets timeline state 103 and reports the reached time. Otherwise it pushes the
 * formatted time text and posts a scroll runnable to the activity's UI thread.
 */
package com.garviza.video.plugin.c314.control.view.test;

import android.app.Activity;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {

    final CustomerScrollView scrollView;

    ScrollTimerTask(CustomerScrollView customerScrollView) {
        this.scrollView = customerScrollView;
    }

    @Override
    public void run() {
        // The clock advances before the null check, so it keeps counting even while no recorded
        // data is set.
        scrollView.currentTime += 1000L;
        if (scrollView.recordData == null) {
            return;
        }
        // past the end of the recorded data
        if (scrollView.currentTime > scrollView.recordData.getEndTime()) {
            scrollView.setTimeLineState(103);
            scrollView.playing = false;
            scrollView.reachedEnd = true;
            scrollView.timeListener.onTimeReached(scrollView.currentTime, scrollView.recordType, false);
            return;
        }

        // The text listener runs on the timer thread, while the scroll is posted to the UI thread;
        // that cast needs the scroll view's context to be an Activity.
        scrollView.timeTextListener.onTimeTextChanged(scrollView.formatTime(scrollView.currentTime));
        ((Activity) scrollView.context).runOnUiThread(new ScrollToPositionRunnable(this));
    }

}
