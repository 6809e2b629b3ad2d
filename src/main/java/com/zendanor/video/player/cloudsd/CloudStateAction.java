/*
 * Forwards cloud info from a stream to the manager's cloud-state listener, if one is set.
 */
package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Action1;

class CloudStateAction implements Action1<CloudInfo> {
    final CloudSdControlManager manager;

    CloudStateAction(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(CloudInfo cloudInfo) {
        Log.d("CloudSDControlManager", "getCloudState, assert, deviceCloudInfo=" +
                (cloudInfo != null) + ", listener=" + (this.manager.cloudStateListener != null));
        // Null info or a missing listener drops the value. The listener is read at call time, so a
        // listener set later still gets later values.
        if ((cloudInfo == null) || (this.manager.cloudStateListener == null))
            return;
        this.manager.cloudStateListener.onCloudInfo(cloudInfo);
    }
}
