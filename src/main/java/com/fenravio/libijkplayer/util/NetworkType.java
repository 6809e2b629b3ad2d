/*
 * Three connection states: Wi-Fi, mobile data, or no network.
 */
package com.fenravio.libijkplayer.util;

public enum NetworkType {
   NETWORK_WIFI,NETWORK_MOBILE,NETWORK_NONE
}
