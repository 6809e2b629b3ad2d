package com.velravik.sdk.netstate.constant;

/**
 * The network the phone uses, with the generation of a mobile one.
 */
public enum NetDetailType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G;

    /** A short name of the type, as it is put into network ids. */
    public static String getString(NetDetailType type) {
        return type == null ? "" : type.name();
    }
}
