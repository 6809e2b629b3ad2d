/*
 * Applies a captured horizontal offset to the scroll view when run. The cast truncates toward
 * zero, so 12.9 becomes 12.
 */
package com.zendanor.video.widget.timeline;

class ScrollXCopyRunnable implements Runnable {

    final CustomerScrollView scrollView;
    final float scrollX;

    ScrollXCopyRunnable(CustomerScrollView customerScrollView, float scrollX) {
        scrollView = customerScrollView;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        scrollView.setScrollX((int) scrollX);

    }
}
