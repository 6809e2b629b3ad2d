/*
 * Second step of the firmware update lookup. Once SmarthomeManager2 reports the service bound,
 * this callback requests the device firmware update info for the current user and carries the ROM
 * version and device id along for the later prompt.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindServiceCallback implements ICallback {
    final FirmwareNotifier notifier;
    final SmarthomeManager2 manager;
    final String romVersion;
    final String deviceId;

    BindServiceCallback(FirmwareNotifier notifier, SmarthomeManager2 manager, String romVersion, String deviceId) {
        this.notifier = notifier;
        this.manager = manager;
        this.romVersion = romVersion;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(int code, String msg, String data) {
        // A bind failure is only logged, so no update info is requested and no prompt appears.
        LogUtil.s("FirmwareNotify", "aidlCheckUpdateInfo AIDL bindService failed, i = " + code + " s = " + msg);
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        this.manager.getDeviceFirmwareUpdateInfo(new FirmwareUpdateInfoCallback(this), VelravikApplication.getInstance().getUserId2());
    }
}
