/*
 * Second step of the chain: once binding to the smart-home service succeeds, requests an HMS code
 * for the service's access id and passes the result to HmsCodeCallback.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback implements ICallback {
    final BindServiceTask parent;

    BindServiceCallback(BindServiceTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        LogUtil.e("plugin-push",  " toMessage bindService failure");
        LogUtil.s("plugin-push",  " toMessage bindService failure" + errCode + errMsg + response);
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        SmarthomeManager2.getInstance(parent.service.accessId).getHmsCode(
                new HmsCodeCallback(this),
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
