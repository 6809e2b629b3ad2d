/*
 * Timer task that sends the current counter value to the presenter's view on each run and then
 * raises it by one. The counter sits in a one-element array shared with its creator, and the task
 * cancels itself once the counter reaches 100.
 */
package com.garviza.video.plugin.c314.download.cloud;

import java.util.TimerTask;

class AllDayProgressTask extends TimerTask {
    final DownAllDayPresenter presenter;

    final int[] counter;

    AllDayProgressTask(DownAllDayPresenter presenter, int[] counter) {
        this.presenter = presenter;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (counter[0] < 100) {
            presenter.view.updateProgress(counter[0]++);
        } else {
            cancel();
        }
    }
}
