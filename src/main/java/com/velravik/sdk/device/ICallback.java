package com.velravik.sdk.device;

/**
 * Callbacks kept by key (a device id), as the dispatchers hold them.
 */
public interface ICallback<T> {
    int getCallbacksCount(String key);

    boolean containCallback(String key, T callback);

    void register(String key, T callback);

    void unregister(String key, T callback);

    void unregisterAll(String key);

    void unregisterEveryThing();
}
