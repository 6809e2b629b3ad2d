/*
 * Map step that turns a list of device ids into their CloudInfo objects by querying the
 * CloudInfoCache singleton. It makes no server request itself.
 */
package com.zendanor.video.cloud;

import com.zendanor.video.device.cache.CloudInfoCache;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Func1;

import java.util.List;

/**
 * 依据deviceId查询对应的cloudinfo
 */

final class CloudInfoLoader implements Func1<List<String>, List<CloudInfo>> {
    CloudInfoLoader() {
    }

    public List<CloudInfo> call(List<String> list) {
        return CloudInfoCache.getInstance().getCloudInfos(list);
    }
}
