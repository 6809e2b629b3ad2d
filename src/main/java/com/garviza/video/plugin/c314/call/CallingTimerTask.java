package com.garviza.video.plugin.c314.call;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Counts the call's seconds on the timer thread and shows the new count on the main thread.
 */
class CallingTimerTask extends TimerTask {
    final CallingVideoFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CallingTimerTask(CallingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.elapsedSeconds++;
        handler.post(new CallingTextRunnable(this));
    }
}
