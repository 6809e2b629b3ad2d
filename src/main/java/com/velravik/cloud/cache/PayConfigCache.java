package com.velravik.cloud.cache;

/**
 * The one pay-server cache, com.velravik.cloud.util.PayConfigCache, under the name some
 * screens use.
 */
public class PayConfigCache extends com.velravik.cloud.util.PayConfigCache {
    private PayConfigCache() {
    }
}
