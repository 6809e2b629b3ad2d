/*
 * Reads and writes a channel's record plan on a device found in the device cache, reporting every
 * outcome through the SdManageCallback given at construction. Both calls run the device command
 * asynchronously and deliver results on the main thread. A read keeps only the first plan the
 * device returns.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.setting.sd_manage.LocalRecordPlan;
import com.garviza.video.plugin.c314.setting.sd_manage.SdManageCallback;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads and writes the first record plan of a channel for the local record screens. A device with
 * no plan, or one not in the cache, counts as a failed read.
 */
public class SdManageController {
    static final String TAG = "SdManageController";
    final SdManageCallback callback;

    public SdManageController(SdManageCallback callback) {
        this.callback = callback;
    }

    public void getRecordPlan(String deviceId, int channelNo) {
        // A device that isn't cached fails at once, on the calling thread, without sending a
        // request.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            Log.e(TAG, "getRecordPlan failed (device == null)");
            callback.onGetRecordPlanFailed();
            return;
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(channelNo);
        // observeOn moves both the result and the error callback to the main thread, where the
        // callback can update views.
        Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null or empty plan list counts as a failed read, the same as an error.
                    if (response.getRec_plans() == null || response.getRec_plans().isEmpty()) {
                        callback.onGetRecordPlanFailed();
                    } else {
                        // Only the first plan is kept; for a list of three, plans two and three
                        // are dropped.
                        callback.onRecordPlanLoaded(new LocalRecordPlan(response.getRec_plans().get(0)));
                    }
                }, throwable -> {
                    Log.e(TAG, "getRecordPlan failed " + throwable);
                    callback.onGetRecordPlanFailed();
                });
    }

    public void setRecordPlan(LocalRecordPlan plan, String deviceId, int channelNo) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // As in getRecordPlan, a device missing from the cache fails without a request.
        if (device == null) {
            Log.e(TAG, "setRecordPlan failed (device == null)");
            callback.onSetRecordPlanFailed();
            return;
        }
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(channelNo);
        request.setRecordPlan(plan.getRecordPlan());
        // Any successful response triggers a reload without its contents being checked, so the
        // screen then shows what the device now holds.
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onRecordPlanReload(), throwable -> {
                    Log.e(TAG, "setRecordPlan failed " + throwable);
                    callback.onSetRecordPlanFailed();
                });
    }
}
