/*
 * Listens for the outcome of a connect call through the plugin media callback; failure and status
 * reports are only logged, while a success makes the activity start playback, passing on the
 * reconnect flag chosen when the callback was built.
 */
package com.garviza.video.plugin.debug;

import android.util.Log;

import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

class HomeSecurityConnectCallback extends IPluginMediaCallback.Stub {
    final HomeSecurityActivity activity;
    /**
     * Fixed at construction and handed unchanged to startPlay on success, so each instance carries
     * the mode of the connect attempt it was created for.
     */
    final boolean reconnect;

    HomeSecurityConnectCallback(HomeSecurityActivity activity, boolean reconnect) {
        this.activity = activity;
        this.reconnect = reconnect;
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        Log.d("HomeSecurityActivity",
              "onFailure() called with: errcode = [" + errcode + "], errMsg = [" + errMsg
                      + "], response = [" + response + "]");
    }

    @Override
    public void onStatus(int errcode, String response) {
        Log.d("HomeSecurityActivity", "onStatus() called with: status = [" + errcode
                + "], response = [" + response + "]");
    }

    @Override
    public void onSuccess(int errcode, String errMsg, String response) {
        Log.d("HomeSecurityActivity",
              "onSuccess() called with: errcode = [" + errcode + "], errMsg = [" + errMsg
                      + "], response = [" + response + "]");
        this.activity.startPlay(this.reconnect);
    }
}
