/*
 * Holds what is known of the Wi-Fi in use and is filled only through its Builder, whose setters
 * all write into one instance that build marks as WIFI and returns.
 */
package com.velravik.sdk.netstate.entity;

import android.net.DhcpInfo;

import com.velravik.sdk.netstate.constant.NetType;

/**
 * The Wi-Fi in use: name, BSSID, link speed, signal and DHCP data.
 */
public class WifiNetInfo extends BaseNetInfo {

    private String bssid;
    private int linkSpeed;
    private int quality;
    private DhcpInfo dhcpInfo;

    public String getBssid() {
        return bssid;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public int getQuality() {
        return quality;
    }

    public DhcpInfo getDhcpInfo() {
        return dhcpInfo;
    }

    /**
     * Any field whose setter is never called keeps zero or null.
     */
    public static class Builder {
        private final WifiNetInfo info = new WifiNetInfo();

        public Builder setDhcpInfo(DhcpInfo dhcpInfo) {
            info.dhcpInfo = dhcpInfo;
            return this;
        }

        public Builder setSSid(String ssid) {
            info.ssid = ssid;
            return this;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            info.linkSpeed = linkSpeed;
            return this;
        }

        public Builder setQuality(int quality) {
            info.quality = quality;
            return this;
        }

        public Builder setBssid(String bssid) {
            info.bssid = bssid;
            return this;
        }

        /**
         * build hands out the same object each time, so a setter called afterwards changes the
         * info already returned; the type is forced to WIFI here whatever was there before.
         */
        public WifiNetInfo build() {
            info.type = NetType.WIFI;
            return info;
        }
    }
}
