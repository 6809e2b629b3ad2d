package com.garviza.video.plugin.c314.cache;

import com.velravik.sdk.platform.cache.DeviceCache;

/**
 * The plugin's local device cache: cleared when the device is deleted or a fresh host
 * authorisation is needed, so that no stale device data is shown.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        DeviceCache.getInstance().clear();
    }
}
