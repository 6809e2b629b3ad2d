/*
 * Runs once the time axis has moved to a clicked alarm item. It passes that item's push message to
 * the cloud fragment's callback and also stores the message as the fragment's current pushMsg.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.message.model.AlarmMessage;

class ClipStartRunnable implements Runnable {
    final TimeAxisItem item;
    final TimeAxisListener parent;
    ClipStartRunnable(TimeAxisListener parent, TimeAxisItem item){
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void run() {
        Log.d("IJKCloudFragment", "onClickItemImage changeTimeSmoothly current = " + ViewUtils.formatTime(parent.cloudFragment.binding.timeAxisView.getCurrentTime()));
        // With no callback set, nothing is forwarded and pushMsg keeps its old value. item.data
        // must be an AlarmMessage, or the cast throws.
        if (parent.cloudFragment.callback != null) {
            Log.d("IJKCloudFragment", "mCallBack.startPlayClips:" + item.data);
            parent.cloudFragment.callback.onPushMessage(((AlarmMessage) item.data).getPushMsg());
            parent.cloudFragment.pushMsg = ((AlarmMessage) item.data).getPushMsg();
        }
    }
}
