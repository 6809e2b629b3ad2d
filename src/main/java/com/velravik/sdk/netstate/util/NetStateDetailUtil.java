/*
 * Gathers details about the device's current network, checks whether a URL can be reached, and
 * reads or writes the current and previous network snapshots kept by the NetChangeManager
 * singleton. Wi-Fi details come from the system WifiManager, and getCurrentWifiInfo calls
 * getWifiNetQuality to fill in the signal level. Mobile details and the type tests come from
 * NetStateBaseUtil. getCurrentNetId picks the Wi-Fi SSID or a mobile id by net type, and
 * initBaseNetInfo seeds the stored snapshot. Every Wi-Fi method reads its Context through
 * ContextUtil, so that must return a context before they run.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.callback.NetCheckLinkedCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.entity.MobileNetInfo;
import com.velravik.sdk.netstate.entity.WifiNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Observable;

import java.io.IOException;

/**
 * <p>
 * 在netStateUtil 基础上封装 获取详细信息
 */

public class NetStateDetailUtil {

    /**
     * Sends one asynchronous GET through a new OkHttpClient. Any HTTP response counts as linked,
     * even an error status such as 404 or 500, and only a transport IOException reports false. The
     * callback runs on an RxJava io-scheduler thread, not the caller's thread.
     */
    public static void checkNetIsConnected(String url, final NetCheckLinkedCallback callback) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Observable.just("false").observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                callback.checkNetLinked(false);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The body is never read, and closing it releases the connection behind
                        // this response.
                        response.body().close();
                        Observable.just("true").observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                callback.checkNetLinked(true);
                            }
                        });
                    }
                });
    }


    /**
     * Only the 2G, 3G and 4G detail types count as mobile, so WIFI or any other value gives false.
     */
    public static boolean isMobile(NetDetailType detailType) {
        return detailType == NetDetailType.MOBILE_2G || detailType == NetDetailType.MOBILE_3G ||
                detailType == NetDetailType.MOBILE_4G;
    }

    private static Context getContext() {
        return ContextUtil.get().getContext();
    }

    /**
     * Builds the snapshot from the connection and DHCP info. The quality field is the RSSI, taken
     * from a second getConnectionInfo call inside getWifiNetQuality.
     */
    public static WifiNetInfo getCurrentWifiInfo() {
        final WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return new WifiNetInfo.Builder().setDhcpInfo(dhcpInfo)
                .setSSid(wifiInfo.getSSID())
                .setLinkSpeed(wifiInfo.getLinkSpeed())
                .setQuality(getWifiNetQuality())
                .setBssid(wifiInfo.getBSSID())
                .build();
    }

    public static MobileNetInfo getCurrentMobileInfo() {
        final NetworkInfo networkInfo = NetStateBaseUtil.getNetWorkInfo();
        MobileNetInfo.Builder builder = new MobileNetInfo.Builder();
        // With no active network info there is nothing to describe, so the caller gets null
        // instead of a snapshot.
        if (networkInfo == null) {
            return null;
        }
        // Carrier is the network's extra info. The SSID field holds the numeric network type
        // followed by the detail-type string, the same id that getCurrentNetId builds for mobile.
        return builder.setCarrier(networkInfo.getExtraInfo()).setNetType(NetStateBaseUtil.getNetType())
                .setSSid(String.valueOf(networkInfo.getType())
                        + NetDetailType.getString(NetStateBaseUtil.getNetDetailType()))
                .builder();
    }

    /**
     * Wi-Fi gives the SSID as WifiInfo reports it, and mobile gives the type number plus the
     * detail string. Any other net type, including no connection, gives the literal "no-link".
     */
    public static String getCurrentNetId() {
        if (NetStateBaseUtil.getNetType() == NetType.WIFI) {
            return getCurrentWifiSSid();
        } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
            return String.valueOf(NetStateBaseUtil.getNetWorkInfo().getType())
                    + NetDetailType.getString(NetStateBaseUtil.getNetDetailType());
        }
        return "no-link";
    }

    public static String getCurrentWifiSSid() {
        return getCurrentWifiInfo().getSsid();
    }

    /**
     * Link speed comes from WifiInfo, which reports it in Mbps. It is read only when the detail
     * type is WIFI and is 0 otherwise.
     */
    public static int getWIfiSpeed() {
        int linkSpeed = 0;
        if (NetStateBaseUtil.getNetDetailType() == NetDetailType.WIFI) {
            final WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            linkSpeed = connectionInfo.getLinkSpeed();
        }
        return linkSpeed;
    }

    /**
     * RSSI is in dBm and normally negative, such as -55. The 0 returned when there is no
     * connection info therefore stands apart from a real reading.
     */
    public static int getWifiNetQuality() {
        final WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            return connectionInfo.getRssi();
        }
        return 0;
    }

    /**
     * Seeds the current snapshot only when none is stored yet, and then always with a Wi-Fi
     * snapshot typed as NetType.WIFI, whatever the active network is.
     */
    public static void initBaseNetInfo() {
        if (getCurrentNetInfo() == null) {
            final WifiNetInfo currentWifiInfo = getCurrentWifiInfo();
            currentWifiInfo.setType(NetType.WIFI);
            saveCurrentNetInfo(currentWifiInfo);
        }
    }

    public static BaseNetInfo getPreNetInfo() {
        return NetChangeManager.getSingleInstance().getPreNetInfo();
    }

    public static BaseNetInfo getCurrentNetInfo() {
        return NetChangeManager.getSingleInstance().getCurrNetInfo();
    }

    public static void savePreNetInfo(BaseNetInfo info) {
        NetChangeManager.getSingleInstance().setPreNetInfo(info);
    }

    public static void saveCurrentNetInfo(BaseNetInfo info) {
        NetChangeManager.getSingleInstance().setCurrNetInfo(info);
    }
}
