/*
 * Receives the cloud info emitted for the activity's device. A non-null value is stored in the
 * application's cloud cache under the activity's deviceUuid and then logged.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Action1;

class DeviceCloudInfoHandler implements Action1<CloudInfo> {
    final SpecialVideoActivity activity;

    DeviceCloudInfoHandler(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(CloudInfo cloudInfo) {
        // A null emission stores nothing here, so any earlier cache entry for this device stays as
        // it was.
        if (cloudInfo != null) {
            // deviceUuid is read when the value arrives, not when the handler is built.
            VelravikApplication.get().putCloudItem(activity.deviceUuid, cloudInfo);
            Log.e("SpecialVideoActivity", "getCloudInfoByDevice deviceCloudInfo : " + cloudInfo.toString());
        } else {
            Log.e("SpecialVideoActivity", "getCloudInfoByDevice deviceCloudInfo is null ");
        }
    }
}
