/*
 * Tells a single tap from a double tap on one player tile of the multi-channel activity, using a
 * rolling array of recent tap times kept on the activity. The activity's current position decides
 * whether a quick repeat tap counts as a double click.
 */
package com.garviza.video.plugin.playback.test;

import android.os.SystemClock;
import android.view.View;

import com.garviza.foundation.logger.Log;

class DoubleClickListener implements View.OnClickListener{
    final IJKMutichanelActivity activity;
    final int position;

    DoubleClickListener(IJKMutichanelActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the activity's rlParent view is visible.
        int visibility = activity.binding.rlParent.getVisibility();
        Log.w(activity.TAG, "rlParent visibility=" + visibility);
        if(visibility == View.VISIBLE) {
            return;
        }
        // Drops the oldest time and frees the last slot for this tap, so the array always holds
        // the most recent taps, oldest first.
        System.arraycopy(activity.clickTimes, 1, activity.clickTimes, 0, activity.clickTimes.length - 1);
        activity.clickTimes[activity.clickTimes.length - 1] = SystemClock.uptimeMillis();
        // The oldest kept tap must be under 500 ms old, so with an array of N entries it takes N
        // taps within half a second to count as a double tap.
        if (activity.clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
            // A quick double tap on a tile other than the current one is still handled as a single
            // click.
            if(activity.currentPosition == position) {
                activity.onPlayerDoubleClick(position);
            } else {
                activity.onPlayerSingleClick(position);
            }


        } else {
            activity.onPlayerSingleClick(position);
        }
    }
}
