/*
 * Runs after the axis has scrolled to a block and reports that block's start to the fragment's
 * onTimeChanged callback as an absolute time on the selected day.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.util.TimeDiffUtil;

class SdSeekTask implements Runnable {
    final SdScrollEndListener listener;
    final RulerController.VideoBlock block;

    SdSeekTask(SdScrollEndListener listener, RulerController.VideoBlock block) {
        this.listener = listener;
        this.block = block;
    }

    @Override
    public void run() {
        Log.e("IJKSdFragment", "onPlayVideo current=" + ViewUtils.formatTime(listener.fragment.mBinding.timeAxisView.getCurrentTime()));
        int realTime = block.startOffset;
        if (listener.fragment.callback != null) {
            // startOffset counts seconds from the day's start, so 600 gives day start plus 600,000
            // ms. Without a callback nothing is reported.
            listener.fragment.callback.onTimeChanged(TimeDiffUtil.getDayStartMillis(listener.fragment.year, listener.fragment.month, listener.fragment.day) + realTime * 1000);
        }
    }
}
