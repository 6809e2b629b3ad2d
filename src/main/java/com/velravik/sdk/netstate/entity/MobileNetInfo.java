package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

/**
 * The mobile network in use: its carrier and an id made of its type and generation.
 */
public class MobileNetInfo extends BaseNetInfo {

    private String carrier;

    public String getCarrier() {
        return carrier;
    }

    public static class Builder {
        private final MobileNetInfo info = new MobileNetInfo();

        public Builder setCarrier(String carrier) {
            info.carrier = carrier;
            return this;
        }

        public Builder setNetType(NetType type) {
            info.type = type;
            return this;
        }

        public Builder setSSid(String ssid) {
            info.ssid = ssid;
            return this;
        }

        public MobileNetInfo builder() {
            return info;
        }
    }
}
