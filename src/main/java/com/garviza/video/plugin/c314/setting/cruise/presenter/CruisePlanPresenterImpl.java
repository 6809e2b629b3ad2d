/*
 * Implements CruisePlanPresenter with the device SDK. Each call looks up the device in
 * DeviceCache, sends the request and passes the answer or the error to the view on the main
 * thread.
 */
package com.garviza.video.plugin.c314.setting.cruise.presenter;

import com.garviza.video.plugin.c314.setting.cruise.model.CruisePlanResult;
import com.garviza.video.plugin.c314.setting.cruise.view.CruisePlanView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads the camera's timed cruise plans and saves one plan in their place.
 */
public class CruisePlanPresenterImpl implements CruisePlanPresenter {

    private final CruisePlanView view;

    public CruisePlanPresenterImpl(CruisePlanView view) {
        this.view = view;
    }

    @Override
    public void requestPlan(String deviceId, int channel) {
        // A null plan list becomes an empty array, so onPlansLoaded never receives null.
        // String.valueOf turns a null error message into the text "null".
        Velravik.get().getDeviceSdk().command()
                .getCruisePlan(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetCruisePlanRequest(channel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onPlansLoaded(new CruisePlanResult(
                                response.getPlans() == null ? new CruisePlan[0] : response.getPlans())),
                        throwable -> view.onPlanLoadFailed(String.valueOf(throwable.getMessage())));
    }

    @Override
    public void savePlan(String deviceId, int channel, CruisePlan plan) {
        // The plan is sent as the only element of the array; a failure passes the error message to
        // the view, as with a load.
        Velravik.get().getDeviceSdk().command()
                .setCruisePlan(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetCruisePlanRequest(channel, new CruisePlan[]{plan}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onPlanSaved(), throwable -> view.onPlanSaveFailed(String.valueOf(throwable.getMessage())));
    }
}
