/*
 * doOnNext step of the by-id server fetch; it logs and writes every emitted CloudInfo to the
 * shared CloudInfoCache before downstream sees it.
 */
package com.zendanor.video.cloud;

import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.cache.CloudInfoCache;

import rx.functions.Action1;

final class UpdateCacheByIdAction implements Action1<CloudInfo> {
    UpdateCacheByIdAction() {
    }

    public void call(CloudInfo cloudInfo) {
        LogUtil.d(CloudInfoProvider.TAG, "getCloudInfoFromServer : updateCache");
        CloudInfoCache.getInstance().saveCloudInfo(cloudInfo);
    }
}
