/*
 * doOnNext side effect on the single-device server fetch: logs, then saves each emitted CloudInfo
 * to the CloudInfoCache singleton before subscribers receive it.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.cache.CloudInfoCache;

import rx.functions.Action1;

final class UpdateCacheAction implements Action1<CloudInfo> {
    UpdateCacheAction() {
    }

    public void call(CloudInfo cloudInfo) {
        LogUtil.d(CloudInfoProvider.TAG, "getCloudInfoFromServer : updateCache");
        CloudInfoCache.getInstance().saveCloudInfo(cloudInfo);
    }
}
