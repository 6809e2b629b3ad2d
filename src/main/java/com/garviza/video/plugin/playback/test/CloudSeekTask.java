/*
 * Starts playback for a video block once the timeline has scrolled to it, reporting through the
 * cloud timeline fragment's callback. A clip block is sent as a newly built push message. Any
 * other block becomes a seek to an absolute time on the fragment's selected day. With no callback
 * set, neither branch does anything.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.timeaxisview.RulerController;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.util.TimeDiffUtil;

class CloudSeekTask implements Runnable {
    final TimelineScrollListener listener;
    final RulerController.VideoBlock block;

    CloudSeekTask(TimelineScrollListener listener, RulerController.VideoBlock block) {
        this.listener = listener;
        this.block = block;
    }

    @Override
    public void run() {
        Log.e("IJKCloudFragment", "onPlayVideo current=" + ViewUtils.formatTime(listener.fragment.binding.timeAxisView.getCurrentTime()) + ",block.type=" + block.type);
        Log.e("IJKCloudFragment", "onPlayVideo current=" + block.baseTime + "," + (block.endTime - block.startTime));

        // Clip length is endOffset minus startOffset, so offsets 100 and 160 give a length of 60
        // for both the record and the real time.
        if (block.recordType == RecordType.CLIPS) {
            // 播放事件
            if (listener.fragment.callback != null) {
                PushMsg pushMsg = new PushMsg();
                pushMsg.setCreateTime(block.startTime);
                pushMsg.setRecordTimeLen(block.endOffset - block.startOffset);
                pushMsg.setRealTimeLen(block.endOffset - block.startOffset);
                pushMsg.setDeviceId(listener.fragment.deviceId);
                pushMsg.setMsg_type(3);
                Log.e("IJKCloudFragment", "pushMsginfo =" + pushMsg);
                listener.fragment.callback.onPushMessage(pushMsg);
            }
        } else {
            if (listener.fragment.callback != null) {
                // startOffset counts seconds from the day's start, so 5400 seeks to day start plus
                // 5,400,000 ms.
                long realStartTime = TimeDiffUtil.getDayStartMillis(listener.fragment.year, listener.fragment.month, listener.fragment.day) + block.startOffset * 1000;

                listener.fragment.callback.onSeek(realStartTime);
            }
        }

    }
}
