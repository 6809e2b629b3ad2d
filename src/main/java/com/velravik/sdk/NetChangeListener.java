/*
 * Reacts to network changes reported through NetChangeManager. It re-runs DNS resolution unless
 * the network is gone. When a BSSID is known, it pushes the current Wi-Fi SSID and BSSID to
 * SdkManager, then asks SdkManager to refresh its connection info. It holds the VelravikImpl that
 * subscribed it.
 */
package com.velravik.sdk;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

/**
 * 网络切换监听事件
 */

class NetChangeListener implements NetChangeCallback {

    final VelravikImpl impl;

    NetChangeListener(VelravikImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean isNoNetNotify() {
        return false;
    }

    @Override
    public void netChangeCall(NetDetailType netDetailType) {
        // 切换网络放在监听 这里dns解析
        Log.d("VelravikImpl", "netChangeCallTYPE = " + netDetailType);

        // Skips DNS re-resolution when the new state is NONE, since there is no network to query
        // over.
        if (netDetailType != NetDetailType.NONE) {
            DnsParseManager.getInstance().parseDns();
        }
        // The Wi-Fi info is read fresh on each call, and the SSID/BSSID pair is forwarded only
        // when both the info object and its BSSID are non-null.
        if (null != NetStateDetailUtil.getCurrentWifiInfo() && NetStateDetailUtil.getCurrentWifiInfo().getBssid() != null) {
            Log.d("VelravikImpl", "netChangeCall, bss=" + com.garviza.foundation.util.LogRedactor.redact(NetStateDetailUtil.getCurrentWifiInfo().getBssid()));
            Log.w("VelravikImpl", "2222NetStateDetailUtil.getCurrentWifiInfo().getSsid()=" + NetStateDetailUtil.getCurrentWifiInfo().getSsid());
            Log.w("VelravikImpl", "2222NetStateDetailUtil.getCurrentWifiInfo().getBssid()=" + NetStateDetailUtil.getCurrentWifiInfo().getBssid());
            SdkManager.get().setNetInfo(NetStateDetailUtil.getCurrentWifiInfo().getSsid(), NetStateDetailUtil.getCurrentWifiInfo().getBssid());
        } else {
            // Without a BSSID, the pair is still forwarded when the base net type is MOBILE,
            // passing whatever the Wi-Fi info reports at that moment.
            if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
                Log.w("VelravikImpl", "11111NetStateDetailUtil.getCurrentWifiInfo().getSsid()=" + NetStateDetailUtil.getCurrentWifiInfo().getSsid());
                Log.w("VelravikImpl", "11111NetStateDetailUtil.getCurrentWifiInfo().getBssid()=" + NetStateDetailUtil.getCurrentWifiInfo().getBssid());
                SdkManager.get().setNetInfo(NetStateDetailUtil.getCurrentWifiInfo().getSsid(), NetStateDetailUtil.getCurrentWifiInfo().getBssid());
            }
        }
        // Runs on every change, including NONE, and after any network info update above, so
        // SdkManager refreshes with the latest SSID/BSSID.
        SdkManager.get().tryToUpdateConnInfo();
    }
}
