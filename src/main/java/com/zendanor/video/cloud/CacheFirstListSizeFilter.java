/*
 * takeFirst predicate for cache-first list loading: accepts a list only when it is non-null and
 * its size equals the requested device list's size.
 */
package com.zendanor.video.cloud;

import rx.functions.Func1;

import com.zendanor.video.cloud.model.CloudInfo;

import java.util.List;

final class CacheFirstListSizeFilter implements Func1<List<CloudInfo>, Boolean> {
    /**
     * Device list whose size sets the expected count; it must be non-null when call runs.
     */
    final List expectedList;

    CacheFirstListSizeFilter(List expectedList) {
        this.expectedList = expectedList;
    }

    public Boolean call(List<CloudInfo> cloudInfoList) {
        return cloudInfoList != null && cloudInfoList.size() == this.expectedList.size();
    }
}
