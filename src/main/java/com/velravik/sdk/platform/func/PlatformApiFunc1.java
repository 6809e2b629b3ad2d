package com.velravik.sdk.platform.func;

/**
 * Runs on a platform result before it is handed on.
 */
public interface PlatformApiFunc1<K> {

    void doWithResult(K result);
}
