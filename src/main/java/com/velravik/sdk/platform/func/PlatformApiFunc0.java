package com.velravik.sdk.platform.func;

/**
 * Runs on a platform response before its result is built.
 */
public interface PlatformApiFunc0<T> {

    void doWithResponse(T response);
}
