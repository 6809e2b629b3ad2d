/*
 * Timer task that reports a shared counter, held in a one-element array, to the task's listener on
 * each run and then raises it by one. It cancels itself once the counter reaches 100.
 */
package com.garviza.video.plugin.c314.download.cloud;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final DownCloudTask task;
    final int[] counter;

    ProgressTask(DownCloudTask task, int[] counter) {
        this.task = task;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (counter[0] < 100) {
            task.listener.onProgressChange(counter[0]++);
        } else {
            cancel();
        }
    }
}
