/*
 * Handles a finished cloud-info lookup for a device: a non-null result is cached on the
 * application under the fragment's deviceId, and the result is then handed to the fragment to load
 * day records for the original request time.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.cloud.model.CloudInfo;

class CloudInfoCallback implements rx.functions.Action1<CloudInfo> {

    final CloudTimelineFragment cloudFragment;
    final long requestTime;

    CloudInfoCallback(CloudTimelineFragment cloudFragment, long requestTime) {
        this.cloudFragment = cloudFragment;
        this.requestTime = requestTime;
    }

    @Override
    public void call(CloudInfo cloudInfo) {
        if (cloudInfo != null) {
            VelravikApplication.getInstance().putCloudItem(cloudFragment.deviceId, cloudInfo);
            Log.e("IJKCloudFragment", "getCloudInfoByDevice deviceCloudInfo : " + cloudInfo.toString());
        } else {
            Log.e("IJKCloudFragment", "getCloudInfoByDevice deviceCloudInfo is null ");
        }

        // Null results also overwrite deviceCloudInfo, so a later retry from
        // CloudInfoErrorCallback reuses whatever this call stored.
        cloudFragment.deviceCloudInfo = cloudInfo;
        cloudFragment.loadDayRecords(cloudFragment.deviceCloudInfo, requestTime);
    }
}
