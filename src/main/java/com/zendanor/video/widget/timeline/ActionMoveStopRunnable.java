/*
 * Runnable that ends a scroll-driven stop. It marks the scroll view stopped and, when a play-state
 * listener is set, reports the current and start times to it with a true flag. It then clears
 * playEnded.
 */
package com.zendanor.video.widget.timeline;

import com.velravik.sdk.utils.LogUtil;

class ActionMoveStopRunnable implements Runnable {
    final CustomerScrollView scrollView;

    ActionMoveStopRunnable(CustomerScrollView customerScrollView) {
        scrollView = customerScrollView;
    }

    @Override
    public void run() {
        scrollView.setState(CustomerScrollView.STATE_STOPPED);
        if (scrollView.playStateListener != null) {
            scrollView.playStateListener.onStopVideo(scrollView.currentPlayTime, scrollView.startTime, true);
        }
        scrollView.playEnded = false;
        LogUtil.e("TIMELINE", "ACTION_MOVE stop ");
    }
}
