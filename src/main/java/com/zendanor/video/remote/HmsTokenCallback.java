/*
 * Receives the getHmsCode result started by BindServiceCallback2. On success the code is exchanged
 * through AccountService.produceAccessToken, along with the plugin app id and plugin key read from
 * the application. The resulting Observable is subscribed with ProduceTokenSuccess and
 * ProduceTokenFailure, and both keep this callback as their owner.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsTokenCallback implements ICallback {

    final BindServiceCallback2 owner;

    HmsTokenCallback(BindServiceCallback2 parent) {
        owner = parent;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        // A failed code request is only logged, so no token is produced, no pre-auth info is saved
        // and nothing is published.
        Log.e("plugin-push", "gethmscode failure");
        LogUtil.s("plugin-push", "gethmscode failure" + errCode + errMsg + response);
    }

    @Override
    public void onSuccess(int code, String hmsCode, String response) {
        LogUtil.e(RemoteControlService.TAG, "gethmscode success " +
                "  s1: " + response);
        LogUtil.s(RemoteControlService.TAG, "gethmscode success preAuth");
        LogUtil.e(RemoteControlService.TAG, "gethmscode success " +
                "  s: " + LogUtil.fuzzy(hmsCode));

        // The code arrives in hmsCode; response is only logged.
        AccountService.getService().produceAccessToken(1006
                , AccountType.HUAWEI, hmsCode, 0, 0, VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(), "", "", VelravikApplication.getInstance().getPluginKey(), "1.0.9.8", "100098", ThirdMode.CODE.getType())
                .subscribe(new ProduceTokenSuccess(this), new ProduceTokenFailure(this));
    }
}
