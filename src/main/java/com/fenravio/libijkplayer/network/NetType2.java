/*
 * Network kinds reported by NetTypeUtil; NOME means none detected or unrecognized.
 */
package com.fenravio.libijkplayer.network;

public enum NetType2 {
    NET_UNKNOW,
    NET_4G,
    NET_3G,
    NET_2G,
    WIFI,
    NOME
}
