/*
 * Sends a record plan for one channel of a cached device and shows progress while the command
 * runs. RecordPlanSubscriber reads this presenter's view field and reports the outcome on the main
 * thread.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.recordplan;

import com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.SdPlanView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

public class SdPlanPresenterImpl implements SdPlanPresenter {

    SdPlanView view;

    public SdPlanPresenterImpl(SdPlanView view) {
        this.view = view;
    }

    @Override
    public void setRecordPlan2(String deviceId, int channelId, RecordPlan rp) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown device id returns before showLoading, so no loading indicator is left showing
        // without a callback to hide it.
        if (null == device) {
            return;
        }

        view.showLoading();

        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setRecordPlan(rp);
        request.setCh_no(channelId);
        // observeOn moves the result to the Android main thread, because the subscriber updates
        // views.
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordPlanSubscriber(this));
    }

}
