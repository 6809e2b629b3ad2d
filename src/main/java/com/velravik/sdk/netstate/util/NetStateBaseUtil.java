/*
 * Answers questions about the phone's network from Android's ConnectivityManager, fetched afresh
 * through the SDK's context on each call. getNetType reduces the active NetworkInfo to none, Wi-Fi
 * or mobile. getNetDetailType refines mobile into a generation by radio subtype, while the Q29
 * methods ask the active network's capabilities instead.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

/**
 * The phone's network as the system reports it.
 */
public class NetStateBaseUtil {

    private static ConnectivityManager manager() {
        return (ConnectivityManager) ContextUtil.get().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Null when there is no active network.
     */
    public static NetworkInfo getNetWorkInfo() {
        return manager().getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getNetWorkInfo();
        return info != null && info.isConnected();
    }

    public static NetType getNetType() {
        NetworkInfo info = getNetWorkInfo();
        // A network that exists but is still connecting counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Every connected type that is not Wi-Fi, Ethernet for instance, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static boolean isMobileConnected() {
        return getNetType() == NetType.MOBILE;
    }

    public static NetDetailType getNetDetailType() {
        NetType type = getNetType();
        if (type == NetType.NONE) {
            return NetDetailType.NONE;
        }
        if (type == NetType.WIFI) {
            return NetDetailType.WIFI;
        }
        // Only mobile networks reach this switch, and subtypes are grouped by radio technology;
        // for example, HSPA gives MOBILE_3G.
        switch (getNetWorkInfo().getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetDetailType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetDetailType.MOBILE_3G;
            // LTE, newer subtypes and unknown ones all land here, so any subtype not listed above
            // counts as MOBILE_4G.
            default:
                return NetDetailType.MOBILE_4G;
        }
    }

    /** Wi-Fi in use, asked through the network capabilities of Android 10 and later. */
    public static boolean isWifiQ29() {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileQ29() {
        return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private static boolean hasTransport(int transport) {
        ConnectivityManager manager = manager();
        // getActiveNetwork exists from API 23 on; with no active network the capabilities come
        // back null and the answer is false.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(transport);
    }
}
