/*
 * Network-change callback used when mobile play is allowed. It reports every move between Wi-Fi
 * and 2G, 3G or 4G mobile to the presenter's view, with no check of the auto setting.
 */
package com.zendanor.video.netstate.mobile;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.utils.LogUtil;

class WifiToMobileObserver implements NetChangeCallback {
    final MobilePlayPresenter presenter;

    WifiToMobileObserver(MobilePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void netChangeCall(NetDetailType netDetailType) {
        LogUtil.e("MOBILETIP", "type : " + netDetailType);
        // Each case compares the new type with the previous network type, so staying on the same
        // kind of network reports nothing.
        if ((this.presenter.isMobileType(netDetailType)) && (NetStateDetailUtil.getPreNetInfo().getType() == NetType.WIFI)) {
            LogUtil.e("MOBILETIP", "wifi  -->  mobile");
            this.presenter.view.onSwitchToMobile();
        }
        if ((netDetailType == NetDetailType.WIFI) && (NetStateDetailUtil.getPreNetInfo().getType() == NetType.MOBILE)) {
            LogUtil.e("MOBILETIP", "mobile  -->  wifi");
            this.presenter.view.onSwitchToWifi();
        }
    }

    @Override
    public boolean isNoNetNotify() {
        return false;
    }
}
