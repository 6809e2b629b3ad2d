/*
 * Handles one page of alarm messages while loading a single day's warnings, walking back page by
 * page until it reaches the fragment's lastCreateTime. Kept messages are added to the fragment's
 * alarmMessages list, and onOneDayWarningLoaded ends the load.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.BaseMessage;

import java.util.List;

import rx.functions.Action1;

class OneDayMessagesCallback implements Action1<List<AlarmMessage>> {
    final CloudTimelineFragment fragment;
    final String key;
    final int channel;

    OneDayMessagesCallback(CloudTimelineFragment fragment,String key,int channel) {
        this.fragment = fragment;
        this.key = key;
        this.channel = channel;
    }

    @Override
    public void call(List<AlarmMessage> messages) {
        Log.d("IJKCloudFragment", "loadOneDayWarningMessage, success message count: " + messages.size() + ",mOneDayStartTime=" + fragment.lastCreateTime);
        // 返回了满页数据：在到达当天起始时间之前，继续查询更早的消息
        if (messages.size() == CloudTimelineFragment.loadLimit && messages.size() > 0) {
            // Becomes true once a message on this full page is at or before the day's start
            // boundary.
            boolean startTimeEqual = false;
            for (AlarmMessage message : messages) {
                // With lastCreateTime 1000, a message at 1001 gives 1000, which stops the walk, so
                // it and every later message on the page are skipped.
                long eTime = message.getUtcTime() - 1;
                if (eTime <= fragment.lastCreateTime) {
                    startTimeEqual = true;
                    Log.e("IJKCloudFragment", "已经请求到最新的时间 ：" + eTime);
                    break;
                }
                fragment.alarmMessages.add(message);
            }
            // Ending here needs both the boundary and a live fragment view; otherwise another page
            // is requested.
            if (startTimeEqual && fragment.getView() != null) {
                fragment.onOneDayWarningLoaded();
            } else {
                // The last message's time becomes the starting time of the next request.
                long earliestMsgTime = messages.get(messages.size() - 1).getUtcTime();
                Log.d("IJKCloudFragment", "loadOneDayWarningMessage, mEarliestMsgTime:" + earliestMsgTime + ",  messages.get(messages.size() - 1)=" + messages.get(messages.size() - 1).getUtcTime());
                fragment.loadWarningMessages(key, channel, 0, earliestMsgTime);
            }
        } else {
            // 已经请求到最后，添加剩下的数据
            if (messages.size() > 0) {
                // On a short or empty page, nothing else is requested; only messages past the
                // boundary are kept, so with lastCreateTime 1000 a message at 1001 is dropped and
                // one at 1002 is kept.
                for (AlarmMessage message : messages) {
                    long eTime = message.getUtcTime() - 1;
                    if (eTime > fragment.lastCreateTime) {
                        fragment.alarmMessages.add(message);
                    }
                }
            }
            // Runs on every short or empty page, ending the load.
            fragment.onOneDayWarningLoaded();
        }
    }
}
