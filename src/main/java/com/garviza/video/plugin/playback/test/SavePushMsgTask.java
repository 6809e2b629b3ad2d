/*
 * Stores the push messages it was given in the fragment's database. It skips the list when it is
 * null or empty, and skips each message whose real-time length is not positive. Each saved message
 * first gets the fragment's deviceId set on it.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

class SavePushMsgTask implements Runnable {
    final CloudTimelineFragment owner;
    final List pushMsgList;

    SavePushMsgTask(CloudTimelineFragment owner, List pushMsgList) {
        this.owner = owner;
        this.pushMsgList = pushMsgList;
    }

    @Override
    public void run() {
        Log.e("IJKCloudFragment", "savePushMsg");
        List list = this.pushMsgList;
        if (list != null && list.size() > 0) {
            Log.e("IJKCloudFragment", "pushMsgList = " + this.pushMsgList.size());
            // The raw list is cast to PushMsg; any element of another type would throw
            // ClassCastException here.
            for (PushMsg pushMsg : (List<PushMsg>) this.pushMsgList) {
                if (pushMsg.getRealTimeLen() > 0) {
                    pushMsg.setDeviceId(this.owner.deviceId);
                    this.owner.dbHelper.savePushMsg(pushMsg);
                }
            }
        }
    }
}
