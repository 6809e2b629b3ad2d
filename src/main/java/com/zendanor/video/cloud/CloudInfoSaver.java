/*
 * Rx side-effect step that saves the given CloudInfo list into the CloudInfoCache singleton, so
 * that later lookups by device id can find it.
 */
package com.zendanor.video.cloud;

import com.zendanor.video.device.cache.CloudInfoCache;
import com.zendanor.video.cloud.model.CloudInfo;

import rx.functions.Action1;

import java.util.List;

final class CloudInfoSaver implements Action1<List<CloudInfo>> {
    public void call(List<CloudInfo> cloudInfo) {
        CloudInfoCache.getInstance().save(cloudInfo);
    }
}
