/*
 * Handles the reply to a start-play request: failure and status reports are only logged, and a
 * success makes the activity subscribe to status, so subscription follows a confirmed start.
 */
package com.garviza.video.plugin.debug;

import android.util.Log;

import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

class HomeSecurityStartPlayCallback extends IPluginMediaCallback.Stub {
    final HomeSecurityActivity activity;


    HomeSecurityStartPlayCallback(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        Log.d("HomeSecurityActivity",
              "startPlay onFailure() called with: errcode = [" + errcode + "], errMsg = [" + errMsg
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
              "startPlay onSuccess() called with: errcode = [" + errcode + "], errMsg = [" + errMsg
                      + "], response = [" + response + "]");
        // Subscribing from here rather than right after the start request ties it to a successful
        // start; a failed start does not subscribe through this callback.
        this.activity.subscribeStatus();
    }
}
