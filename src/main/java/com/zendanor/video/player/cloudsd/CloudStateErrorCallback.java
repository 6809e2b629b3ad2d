/*
 * Error handler for a cloud state request. It logs the failure code and, when the manager has a
 * cloud listener, reports a new, empty CloudInfo in place of the result.
 */
package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;

/**
 * Handles a failed cloud state query by reporting an empty cloud info.
 */
class CloudStateErrorCallback implements rx.functions.Action1<Throwable> {

    final CloudSdControlManager manager;

    CloudStateErrorCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        Log.save("CloudSDControlManager", "getCloudState, error, throwable=" + LogUtil.codeOf(throwable));
        // With no listener set, the failure is only logged.
        if (manager.cloudListener != null) {
            Log.e("CloudSDControlManager", "getCloudState, error, callback empty body");
            manager.cloudListener.onCloudInfo(new CloudInfo());
        }
    }
}
