/*
 * Timer task that adds 1000 to the scroll view's play time on each run. While a current record is
 * set, it either stops playback once the time is past endTime or posts a ScrollPositionRunnable to
 * the UI thread. That post needs the view's context to be an Activity.
 */
package com.zendanor.video.widget.timeline;

import android.app.Activity;

import com.garviza.foundation.logger.Log;

import java.util.TimerTask;

class PlayTimeTask extends TimerTask {
    final CustomerScrollView scrollView;
    final long endTime;

    PlayTimeTask(CustomerScrollView customerScrollView, long endTime) {
        scrollView = customerScrollView;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        scrollView.currentPlayTime += 1000;
        if (scrollView.currentRecord != null) {
            // The comparison is strict: with endTime 5000, a play time of 5000 still scrolls, and
            // the next run, at 6000, stops.
            if (scrollView.currentPlayTime > endTime) {
                Log.e(CustomerScrollView.TAG, "mCurrentPlayTime = " + scrollView.currentPlayTime + ";mCurretTimeEndTimeOfDay = " + scrollView.currentRecord.getEndTime());
                scrollView.setState(CustomerScrollView.STATE_STOPPED);
                scrollView.isPlaying = false;
                scrollView.playEnded = true;
                if (scrollView.playStateListener != null) {
                    scrollView.playStateListener.onStopVideo(scrollView.currentPlayTime, scrollView.startTime, false);
                }

            } else {
                ((Activity) scrollView.context).runOnUiThread(new ScrollPositionRunnable(this));
            }
        }
    }
}
