/*
 * Network-change callback that tells the presenter's view about moves from Wi-Fi to mobile and
 * back. It reports them only while the plugin's auto setting is off.
 */
package com.zendanor.video.netstate.mobile;

import app.VelravikApplication;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.FileUtils;

class AutoPlayNetObserver implements NetChangeCallback {
    final MobilePlayPresenter presenter;

    AutoPlayNetObserver(MobilePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void netChangeCall(NetDetailType netDetailType) {
        LogUtil.e("MOBILETIP", "type : " + netDetailType);
        // The auto setting is read again on every change, so turning it on later silences this
        // observer without unsubscribing it.
        if (FileUtils.isAutoEnabled(VelravikApplication.getInstance().getPluginKey()))
            return;
        // A move counts only against the previous network type, and only 2G, 3G and 4G count as
        // mobile, by isMobileType.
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
