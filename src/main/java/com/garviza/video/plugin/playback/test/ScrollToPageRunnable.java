/*
 * Carries a page position so that, when run later, it selects that tab on the listener's fragment.
 */
package com.garviza.video.plugin.playback.test;

class ScrollToPageRunnable implements Runnable {
    final PageChangeListener listener;
    final int position;

    ScrollToPageRunnable(PageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.fragment.selectTab(position);
    }
}
