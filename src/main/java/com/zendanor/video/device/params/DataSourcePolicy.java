/*
 * Chooses where requested data is taken from: the cache, the server, or both in a set order.
 */
package com.zendanor.video.device.params;

public enum DataSourcePolicy {
    /**
     * 只从缓存中返回
     */
    CACHE_ONLY,

    /**
     * 只从服务器中返回
     */
    SERVER_ONLY,

    /**
     * 先缓存后服务器
     */
    CACHE_FIRST,

    /**
     * 先服务器后缓存
     */
    SERVER_FIRST,

    DEFAULT
}
