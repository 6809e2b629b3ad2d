/*
 * Connects the sleep screen to the device SDK: getSleepPlan reads and setSleepPlan writes the
 * device's shutdown configuration, and each looks up the device in DeviceCache first. Results are
 * moved to the main thread and handed to the four action classes, which call back into the view
 * field.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import androidx.annotation.NonNull;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.request.SetShutdownConfRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;

public class SleepPlanPresenterImpl implements SleepPlanPresenter {
    static final String TAG = "l";

    SleepPlanView view;

    public SleepPlanPresenterImpl(@NonNull SleepPlanView view) {
        this.view = view;
    }

    @Override
    public void setSleepPlan(String deviceId, SetShutdownConfRequest request) {
        LogUtil.e(TAG, "setSleepPlan SetShutdownConfRequest = " + request);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown device id returns without any callback, so the view hears neither success nor
        // failure.
        if (null == device) {
            return;
        }

        // observeOn runs both callbacks on the main thread because they update views.
        Velravik.get().getDeviceSdk().command().setShutdownConf(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetSleepPlanSuccessAction(this), new SetSleepPlanErrorAction(this));
    }

    @Override
    public void getSleepPlan(String deviceId, int channelId) {
        LogUtil.e(TAG, "getSleepPlan channelId = " + channelId);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null == device) {
            return;
        }

        GetShutdownConfRequest request = new GetShutdownConfRequest(channelId, 0);
        LogUtil.e(TAG, "getSleepPlan request = " + request);
        Velravik.get().getDeviceSdk().command().getShutdownConf(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetSleepPlanSuccessAction(this), new GetSleepPlanErrorAction(this));
    }

}
