/*
 * Classifies the current connection from ConnectivityManager's active network into a NetworkType.
 * getNetworkType2 distinguishes only Wi-Fi and mobile. A separate private mapping turns
 * TelephonyManager radio codes into 2G, 3G or 4G.
 */
package com.garviza.video.plugin.c314.zip;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    /**
     * Every mobile connection is reported as NET_4G whatever its generation. Any other type, such
     * as ethernet, gives NOME, the same as having no connection, so NET_UNKNOW never comes from
     * here.
     */
    public static NetworkType getNetworkType2(Context context){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm == null){
            return NetworkType.NOME;
        }

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        if(activeNetworkInfo == null){
            return NetworkType.NOME;
        }

       switch (activeNetworkInfo.getType()){
           case ConnectivityManager.TYPE_WIFI:
               return NetworkType.WIFI;
           case ConnectivityManager.TYPE_MOBILE:
               return NetworkType.NET_4G;
           default:
               return NetworkType.NOME;
       }
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    private static NetworkType getMobileNetworkType(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        int networkType = telephonyManager.getNetworkType();
        return mapMobileNetworkType(networkType);
    }

    /**
     * Groups radio codes by generation, so NETWORK_TYPE_HSPAP gives NET_3G. Any code not listed,
     * including NETWORK_TYPE_UNKNOWN and newer ones such as NR, falls through the empty default to
     * NET_UNKNOW.
     */
    private static final NetworkType mapMobileNetworkType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NET_4G;
            default:
        }
        return NetworkType.NET_UNKNOW;
    }

}
