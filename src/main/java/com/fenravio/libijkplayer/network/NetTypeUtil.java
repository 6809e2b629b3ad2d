/*
 * Classifies the current connection into a NetType2. Below API 23 it reads the active NetworkInfo
 * from ConnectivityManager: any mobile connection is reported as NET_4G whatever its generation,
 * Wi-Fi as WIFI, and a missing service, no active network or any other type as NOME. From API 23
 * on it relies on NetStateBaseUtil's Wi-Fi and mobile checks. The telephony mapping gives a finer
 * 2G/3G/4G split from TelephonyManager.
 */
package com.fenravio.libijkplayer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.velravik.sdk.netstate.util.NetStateBaseUtil;

public class NetTypeUtil {

    public static NetType2 getNetType(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return NetType2.NOME;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return NetType2.NOME;
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                return NetType2.NET_4G;
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                return NetType2.WIFI;
            } else {
                return NetType2.NOME;
            }
        } else {
            // The context is not used on this path; the result depends only on NetStateBaseUtil.
            return getNetTypeApi23();
        }
    }

    /**
     * Asks TelephonyManager for the current radio network type and translates it with
     * mapTelephonyType.
     */
    private static NetType2 getNetTypeFromPhone(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mapTelephonyType(telephonyManager.getNetworkType());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static NetType2 getNetTypeApi23() {
        // Wi-Fi is checked first, so WIFI wins if both checks report true.
        if (NetStateBaseUtil.isWifiQ29()) {
            return NetType2.WIFI;
        } else if (NetStateBaseUtil.isMobileQ29()) {
            return NetType2.NET_4G;
        } else {
            return NetType2.NOME;
        }
    }

    /**
     * Groups radio technologies into generations, for example NETWORK_TYPE_HSPA gives NET_3G and
     * NETWORK_TYPE_LTE gives NET_4G; any value not listed falls to NET_UNKNOW.
     */
    private static final NetType2 mapTelephonyType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetType2.NET_2G;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return NetType2.NET_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType2.NET_4G;
            default:
                return NetType2.NET_UNKNOW;
        }
    }
}
