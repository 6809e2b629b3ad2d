/*
 * Timer-thread tick for OtherPresenter. Each run increments elapsedSeconds, then has postProgress
 * send the fixed base value delayMs plus the elapsed time to the main thread.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final OtherPresenter presenter;
    final long delayMs;

    TimerTickTask(OtherPresenter presenter, long delayMs) {
        this.presenter = presenter;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        Log.e("OtherPresenter", "startTimer" + delayMs);
        // The increment comes before posting, so the first tick reports delayMs plus 1000.
        presenter.elapsedSeconds++;
        presenter.postProgress(delayMs);
    }
}
