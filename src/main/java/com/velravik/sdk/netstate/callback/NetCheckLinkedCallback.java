package com.velravik.sdk.netstate.callback;

/**
 * Told whether a URL could be reached.
 */
public interface NetCheckLinkedCallback {

    void checkNetLinked(boolean linked);
}
