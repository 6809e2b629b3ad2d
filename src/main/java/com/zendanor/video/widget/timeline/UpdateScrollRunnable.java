/*
 * Runnable wrapper that calls the scroll view's updateScroll each time it is run.
 */
package com.zendanor.video.widget.timeline;

class UpdateScrollRunnable implements Runnable {
    final CustomerScrollView scrollView;

    UpdateScrollRunnable(CustomerScrollView customerScrollView) {
        scrollView = customerScrollView;
    }

    @Override
    public void run() {
        scrollView.updateScroll();
    }
}
