/*
 * Sets the scroll view's horizontal offset to the captured value when run and drops any fractional
 * part, so 7.6 becomes 7.
 */
package com.zendanor.video.widget.timeline;

class ScrollXRunnable implements Runnable {

    final CustomerScrollView scrollView;
    final float scrollX;

    ScrollXRunnable(CustomerScrollView customerScrollView, float scrollX) {
        scrollView = customerScrollView;
        this.scrollX = scrollX;
    }

    @Override
    public void run() {
        scrollView.setScrollX((int) scrollX);

    }
}
