package com.zendanor.video.device.videotype;

import com.zendanor.video.cloud.model.CloudInfo;

/**
 * Passes the cached cloud info of CloudCacheClickListener on to its fragment.
 */
class CacheResultAction implements rx.functions.Action1<CloudInfo> {
    final CloudCacheClickListener outer;

    CacheResultAction(CloudCacheClickListener outer) {
        this.outer = outer;
    }

    public void call(CloudInfo cloudInfo) {
        outer.fragment.onCloudInfo(cloudInfo);
    }
}
