/*
 * Error callback for the cloud-info request that CloudCacheClickListener starts; call does nothing
 * with the error.
 */
package com.zendanor.video.device.videotype;

class CacheErrorAction implements rx.functions.Action1<Throwable> {
    final CloudCacheClickListener outer;

    CacheErrorAction(CloudCacheClickListener outer) {
        this.outer = outer;
    }

    public void call(Throwable throwable) {}
}
