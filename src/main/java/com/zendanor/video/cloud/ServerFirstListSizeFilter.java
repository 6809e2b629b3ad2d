/*
 * takeFirst predicate for server-first list loading: accepts a non-null list whose size equals the
 * requested device count, else the cache list is tried.
 */
package com.zendanor.video.cloud;

import rx.functions.Func1;

import com.zendanor.video.cloud.model.CloudInfo;

import java.util.List;

final class ServerFirstListSizeFilter implements Func1<List<CloudInfo>, Boolean> {
    /**
     * Requested device list; its size is the count a result must match.
     */
    final List expectedList;

    ServerFirstListSizeFilter(List expectedList) {
        this.expectedList = expectedList;
    }

    public Boolean call(List<CloudInfo> cloudInfoList) {
        return cloudInfoList != null && cloudInfoList.size() == this.expectedList.size();
    }
}
