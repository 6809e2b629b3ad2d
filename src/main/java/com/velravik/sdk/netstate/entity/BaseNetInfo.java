package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

/**
 * What is kept of the network in use: its kind and name.
 */
public class BaseNetInfo {

    protected NetType type = NetType.NONE;
    protected String ssid;

    public NetType getType() {
        return type;
    }

    public void setType(NetType type) {
        this.type = type;
    }

    public String getSsid() {
        return ssid;
    }
}
