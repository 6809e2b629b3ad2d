/*
 * Runs a once-per-second clock for a TimeListener. toLocalTime starts a Timer whose TimerTickTask
 * increments elapsedSeconds and calls postProgress. postProgress posts base time plus elapsed time
 * to the view on the main thread. stop and start both cancel the timer and reset the count; stop
 * also clears and drops the handler.
 */
package com.zendanor.video.cloudsd.presenter;

import android.os.Handler;
import android.os.Looper;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.playback.view.TimeConverter;
import com.zendanor.video.device.view.TimeListener;

import java.util.Timer;
import java.util.TimerTask;

public class OtherPresenter implements TimeConverter {

    TimeListener view;

    private Handler handler;

    Timer timer;
    TimerTask timerTask;

    int elapsedSeconds;


    public OtherPresenter(TimeListener view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
    }

    final void postProgress(long timestamp) {
        // Example: timestamp 1,000,000 with elapsedSeconds 3 gives 1,003,000.
        final long progress = timestamp + elapsedSeconds * 1000;
        handler.post(new ProgressTickRunnable(this, timestamp, progress));
    }

    @Override
    public long toLocalTime(long diff) {
        // Repeat calls reuse the existing task and timer, so only the diff from the first call
        // after a reset is used. The method always returns 0.
        if (timerTask == null)
            timerTask = new TimerTickTask(this, diff);
        if (timer == null) {
            timer = new Timer();
            try {
                // The first tick comes after 1000 ms, then every 1000 ms. Timer.schedule throws
                // IllegalStateException if the timer or task was already cancelled or scheduled.
                timer.schedule(timerTask, 1000, 1000);
            } catch (IllegalStateException e) {
                Log.e("OtherPresenter", "unexpected illegal state exception", e);
            }
        }
        return 0;
    }

    @Override
    public void stop() {
        // timer and timerTask are created and cleared together, so checking one covers both.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
            elapsedSeconds = 0;
        }
        if (handler != null) {
            // Removes pending progress posts so no tick reaches the view after stop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void start() {
        // Same reset as stop, but the handler is kept.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
            elapsedSeconds = 0;
        }
    }
}
