package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.cloud.model.CloudInfo;

import java.util.List;

/**
 * Passes the cloud states received for a list of devices to the cloud listener.
 */
class CloudStateListCallback implements rx.functions.Action1<List<CloudInfo>> {

    final CloudSdControlManager manager;

    CloudStateListCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(List<CloudInfo> list) {
        Log.d("CloudSDControlManager", "getCloudStateByList, success");
        // A null list or a missing listener drops the result silently; an empty list is still
        // passed on.
        if (list != null && manager.cloudListener != null) {
            manager.cloudListener.onCloudStateList(list);
        }
    }
}
