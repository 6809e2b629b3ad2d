/*
 * takeFirst predicate for the server-first id-based path; rejects null CloudInfo emissions.
 */
package com.zendanor.video.cloud;

import rx.functions.Func1;

import com.zendanor.video.cloud.model.CloudInfo;

final class ServerFirstIdFilter implements Func1<CloudInfo, Boolean> {
    public Boolean call(CloudInfo cloudInfo) {
        return cloudInfo != null;
    }
}
