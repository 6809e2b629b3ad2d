/*
 * Scrolls the timeline to the task's play time, taken as a fraction of DAY and scaled by rate and
 * dayWidth, without changing the vertical scroll.
 */
package com.zendanor.video.widget.timeline;

class ScrollPositionRunnable implements Runnable {
    final PlayTimeTask task;

    ScrollPositionRunnable(PlayTimeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scrollView.scrollTo((int) (((float) task.scrollView.currentPlayTime / (float) CustomerScrollView.DAY) * task.scrollView.rate * task.scrollView.dayWidth), task.scrollView.getScrollY());
    }
}
