package com.zendanor.video.widget.timeline;

/**
 * Carries the scroll view to a runnable posted on its behalf.
 */
class ScrollHolder {
    final CustomerScrollView scrollView;

    ScrollHolder(CustomerScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
