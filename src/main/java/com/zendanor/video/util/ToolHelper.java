/*
 * A main-thread clock: once start() is called, the callback gets the set start time plus the
 * wall-clock time passed since start(), once every interval. The tick reposts itself, so it runs
 * until release() removes it. Each tick reads interval, startTime and callback afresh, so the
 * setters work before or after start().
 */
package com.zendanor.video.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A ticking clock on the main thread: every interval it reports start time plus the time passed
 * since start().
 */
public class ToolHelper {

    public interface TimeCallback {
        void onTimeUpdate(long currentMsec);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mode;
    private long interval = 1000L;
    private long startTime;
    private long startedAt;
    private TimeCallback callback;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                // Example: start time 60000 and 2500 ms passed since start() give 62500.
                callback.onTimeUpdate(startTime + (System.currentTimeMillis() - startedAt));
            }
            handler.postDelayed(this, interval);
        }
    };

    public static ToolHelper getInstance() {
        return new ToolHelper();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    /**
     * Removing a pending tick first keeps a second start() from running two chains of ticks.
     * startedAt is reset, so elapsed time counts again from zero, and the first tick comes after
     * one interval.
     */
    public void start() {
        handler.removeCallbacks(tick);
        startedAt = System.currentTimeMillis();
        handler.postDelayed(tick, interval);
    }

    public void release() {
        handler.removeCallbacks(tick);
        callback = null;
    }
}
