/*
 * Connection kinds reported by NetworkUtil; NOME covers no active or no recognized network.
 */
package com.garviza.video.plugin.c314.zip;

public enum  NetworkType {
    NET_UNKNOW,NET_4G, NET_3G,NET_2G, WIFI,NOME
}
