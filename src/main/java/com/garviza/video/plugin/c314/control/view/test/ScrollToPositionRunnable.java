/*
 * Scrolls the shared scroll view sideways so the time of day in timeMillis lands at the same
 * fraction of the zoomed content width, keeping the vertical offset.
 */
package com.garviza.video.plugin.c314.control.view.test;

class ScrollToPositionRunnable implements Runnable {

    private final ScrollTimerTask scrollTimerTask;

    ScrollToPositionRunnable(ScrollTimerTask scrollTimerTask) {
        this.scrollTimerTask = scrollTimerTask;
    }

    /**
     * Example: timeMillis 43,200,000 (noon) with contentWidth 1000 and zoom 2 gives 0.5 × 1000 ×
     * 2, so x = 1000.
     */
    @Override
    public void run() {
        // 8.64E07F 为一天的毫秒数
        scrollTimerTask.scrollView.scrollTo((int) (scrollTimerTask.scrollView.timeMillis / 8.64E07F * scrollTimerTask.scrollView.contentWidth * scrollTimerTask.scrollView.zoom), scrollTimerTask.scrollView.getScrollY());
    }
}
