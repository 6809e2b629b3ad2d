package com.velravik.sdk.netstate.callback;

import com.velravik.sdk.netstate.constant.NetDetailType;

/**
 * Told of each change of the network the phone uses.
 */
public interface NetChangeCallback {

    void netChangeCall(NetDetailType netDetailType);

    /** Whether the loss of every network is to be told as well. */
    boolean isNoNetNotify();
}
