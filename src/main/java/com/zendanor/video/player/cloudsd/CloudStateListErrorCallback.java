package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

/**
 * Logs a failed cloud state query for a list of devices.
 */
class CloudStateListErrorCallback implements rx.functions.Action1<Throwable> {

    final CloudSdControlManager manager;

    CloudStateListErrorCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    /**
     * Failure is only logged; unlike the single-device query, the listener gets no reply.
     */
    @Override
    public void call(Throwable throwable) {
        Log.save("CloudSDControlManager", "getCloudStateByList, error, throwable=" + LogUtil.codeOf(throwable));
    }
}
