/*
 * Scrolls the holder's timeline to its current play time with the same fraction-of-DAY, rate and
 * dayWidth formula as ScrollPositionRunnable, then logs the inputs and the resulting scrollX.
 */
package com.zendanor.video.widget.timeline;

import com.velravik.sdk.utils.LogUtil;

class ScrollToPlayTimeRunnable implements Runnable {

    final ScrollHolder holder;

    ScrollToPlayTimeRunnable(ScrollHolder scrollHolder) {
        holder = scrollHolder;
    }

    @Override
    public void run() {
        // Float division keeps the fraction of a day; with long division, any time below DAY would
        // give 0.
        holder.scrollView.scrollTo((int) (((float) holder.scrollView.currentPlayTime / (float) CustomerScrollView.DAY) * holder.scrollView.rate * holder.scrollView.dayWidth), holder.scrollView.getScrollY());
        LogUtil.e("TIMELINE", "LARGE3 :  mRate = " + holder.scrollView.rate + ";mWidth = " + holder.scrollView.dayWidth + ";timeline width = " + holder.scrollView.timeLine.getWidth() + ";mCurPlaytime=" + holder.scrollView.currentPlayTime + ";scrollX = " + holder.scrollView.getScrollX());
    }
}
