/*
 * Handles the outcome of the plugin-service bind that BindServiceTask2 starts. On success there
 * are two paths. If PreAuthHelper still holds valid pre-auth data, device lists are fetched
 * directly. Otherwise the getHmsCode request starts, and HmsTokenCallback turns its result into an
 * access token.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback2 implements ICallback {

    final BindServiceTask2 owner;

    BindServiceCallback2(BindServiceTask2 parent) {
        owner = parent;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        // A failed bind is only logged to both loggers, and nothing here retries it.
        Log.e("plugin-push", " preAuth bindService failure" + errCode + errMsg + response);
        LogUtil.s("plugin-push", " preAuth bindService failure" + errCode + errMsg + response);
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.w(RemoteControlService.TAG, "bindService success");
        // Stored pre-auth info skips the token flow: each owner id known to the application gets
        // its device list requested, and no new code is fetched.
        if (PreAuthHelper.getInstance().verifyPreAuthInfo()) {
            Log.w(RemoteControlService.TAG, "鉴权有效 不需要执行getHmscode");
            for (String ownerId : VelravikApplication.getInstance().getOwnerNames().keySet()) {
                owner.service.getDeviceList(ownerId);
            }
            return;
        }
        SmarthomeManager2.getInstance(owner.service.accessId).getHmsCode(new HmsTokenCallback(this)
                , VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }
}
