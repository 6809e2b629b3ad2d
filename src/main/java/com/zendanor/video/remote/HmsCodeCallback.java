/*
 * Takes the HMS code from the binding step and starts the request chain: produce an access token,
 * then HilinkDeviceIdFunc, then DeviceIdMsgFunc. The final result goes to NestedDevMsgSuccess, and
 * an error from any step goes to ProduceTokenErrorHandler.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback implements ICallback {
    final BindServiceCallback parent;

    HmsCodeCallback(BindServiceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        // Failure to get the code is only logged, and no request is made.
        LogUtil.e("plugin-push", "gethmscode failure");
        LogUtil.s("plugin-push", " toMessage gethmscode failure" + errCode + errMsg + response);
    }

    @Override
    public void onSuccess(int code, String hmsCode, String response) {
        Log.e("plugin-push", "gethmscode success toMessage  s1");
        Log.e("plugin-push", "gethmscode success toMessage");
        Log.e("plugin-push", "gethmscode success  toMessage s");
        int category = 1006;
        // Passes the service's current deviceUuid; DeviceIdMsgFunc later overwrites that field
        // with the mapped id.
        AccountService.getService()
                .produceAccessToken(category, AccountType.HUAWEI, hmsCode, 0, 0,
                        VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID()
                        , "", "", parent.parent.service.deviceUuid, "1.0.9.8", "100098",
                        ThirdMode.CODE.getType())
                .flatMap(new HilinkDeviceIdFunc(this))
                .subscribe(
                        new NestedDevMsgSuccess(this),
                        new ProduceTokenErrorHandler(this)
                );


    }
}
