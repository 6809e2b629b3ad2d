/*
 * Runs once the time axis has reached a tapped SD item. It turns the item's day-relative start
 * into an absolute time for the fragment's onTimeChanged callback and saves the item's push
 * message on the fragment. SdScrollEndListener clears that push message at the next scroll end.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.util.TimeDiffUtil;

class SdItemClickTask implements Runnable {
    final SdItemClickListener listener;
    final TimeAxisItem item;

    SdItemClickTask(SdItemClickListener listener, TimeAxisItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        Log.d("IJKSdFragment", "onClickItemImage changeTimeSmoothly current = " + ViewUtils.formatTime(listener.fragment.mBinding.timeAxisView.getCurrentTime()));

        // 播放
        if (listener.fragment.callback != null) {
            // item.startTime counts from midnight of the selected day, so 7200 yields day start plus
            // 7,200,000 ms.
            long realStartTime = TimeDiffUtil.getDayStartMillis(listener.fragment.year, listener.fragment.month, listener.fragment.day) + item.startTime * 1000;

            Log.d("IJKSdFragment", "mCallBack.startPlayClips:" + item.data);
            listener.fragment.callback.onTimeChanged(realStartTime);
            // The push message is saved only when a callback exists, so with no callback the
            // fragment's previous value stays.
            listener.fragment.pushMsg = ((AlarmMessage) item.data).getPushMsg();
        }
    }
}
