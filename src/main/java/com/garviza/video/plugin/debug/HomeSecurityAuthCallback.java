/*
 * Receives the result of an auth request through the plugin media callback interface and stores it
 * on the activity as parsed PluginAuthInfo; status and failure reports are ignored.
 */
package com.garviza.video.plugin.debug;

import com.garviza.plugin.domain.model.PluginAuthInfo;
import com.google.gson.Gson;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

class HomeSecurityAuthCallback extends IPluginMediaCallback.Stub {
    final HomeSecurityActivity activity;

    HomeSecurityAuthCallback(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int errcode, String response) {

    }

    @Override
    public void onSuccess(int errcode, String errMsg, String response) {
        // Gson yields null for a null response, so authInfo can end up null even after a success
        // report.
        Gson gson = new Gson();
        this.activity.authInfo = gson.fromJson(response, PluginAuthInfo.class);
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {

    }
}
