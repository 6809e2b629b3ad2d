/*
 * takeFirst predicate for cache-first single-device loading: accepts any non-null CloudInfo,
 * skipping null emissions.
 */
package com.zendanor.video.cloud;

import rx.functions.Func1;

import com.zendanor.video.cloud.model.CloudInfo;

final class CacheFirstFilter implements Func1<CloudInfo, Boolean> {
    public Boolean call(CloudInfo cloudInfo) {
        return cloudInfo != null;
    }
}
