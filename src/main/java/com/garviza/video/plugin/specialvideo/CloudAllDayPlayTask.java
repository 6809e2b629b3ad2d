/*
 * Deferred start of cloud all-day playback. When onComplete fires, it hands the stored start time
 * to the owner's player fragment, or only logs if that fragment is null at that moment.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class CloudAllDayPlayTask implements CompletionListener {
    final IpcVideoFragment2 owner;
    final long startTime;

    CloudAllDayPlayTask(IpcVideoFragment2 ipcVideoFragment2, long startTime) {
        this.owner = ipcVideoFragment2;
        this.startTime = startTime;
    }

    @Override
    public void onComplete() {
        Log.w("IpcVideoFragment2", "startPlayCloudAllDay ..");
        // playerFragment is read when the callback fires, not when the task is built, so it may be
        // gone by then; the null case logs and plays nothing.
        if (owner.playerFragment != null) {
            Log.w("IpcVideoFragment2", "startPlayCloudAllDay ijkPlayerFragment != null)");
            owner.playerFragment.playCloudAllDay(startTime);
        } else {
            Log.w("IpcVideoFragment2", "startPlayCloudAllDay ijkPlayerFragment == null)");
        }
    }
}
