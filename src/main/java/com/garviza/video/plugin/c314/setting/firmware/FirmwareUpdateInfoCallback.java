/*
 * Receives the device firmware update info from SmarthomeManager2 and posts the returned data
 * string to the main looper, where UpdateInfoRunnable parses it. Failures are only logged and end
 * the check.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class FirmwareUpdateInfoCallback implements ICallback {
    final BindServiceCallback owner;

    FirmwareUpdateInfoCallback(BindServiceCallback bindServiceCallback) {
        this.owner = bindServiceCallback;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        LogUtil.s("FirmwareNotify", "aidlCheckUpdateInfo AIDL getDeviceFirmwareUpdateInfo failed, i = " + code + " s = " + msg);
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        LogUtil.d("FirmwareNotify", "aidlCheckUpdateInfo success ret = " + code + msg + data);
        // Posted to the main looper because the chain ends in a call on the prompt view.
        new Handler(Looper.getMainLooper()).post(new UpdateInfoRunnable(this, data));
    }
}
