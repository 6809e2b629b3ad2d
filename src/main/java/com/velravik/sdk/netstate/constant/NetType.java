package com.velravik.sdk.netstate.constant;

/**
 * The kind of network the phone uses.
 */
public enum NetType {
    NONE,
    WIFI,
    MOBILE
}
