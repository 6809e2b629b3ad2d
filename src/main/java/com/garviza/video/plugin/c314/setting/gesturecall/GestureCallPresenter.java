/*
 * Reads and writes a device's gesture call mode through the SDK command interface and reports
 * results to a GestureCallView on the Android main thread. Each call looks the device up in
 * DeviceCache by id and builds a fresh request object.
 */
package com.garviza.video.plugin.c314.setting.gesturecall;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetGestureCallStatusRequest;
import com.velravik.sdk.device.service.request.SetGestureCallStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

public class GestureCallPresenter implements GestureCallContract {

    private GestureCallView view;

    public GestureCallPresenter(GestureCallView gestureCallView) {
        view = gestureCallView;
    }

    @Override
    public void requestGestureMode(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        GetGestureCallStatusRequest getGestureCallStatusRequest = new GetGestureCallStatusRequest();
        // The read request targets channel number 1.
        getGestureCallStatusRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getGestureCallStatus(device.getCmdDeviceInfo(), getGestureCallStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getGestureCallStatusResponse -> {
                    if (null != view) {
                        view.onModeLoaded(getGestureCallStatusResponse.getMode());
                    }
                }, throwable -> view.onError("get=" + throwable.getMessage()));
    }

    @Override
    public void setGestureMode(String deviceId, final int mode) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        SetGestureCallStatusRequest setGestureCallStatusRequest = new SetGestureCallStatusRequest();
        setGestureCallStatusRequest.setMode(mode);
        Velravik.get().getDeviceSdk().command().setGestureCallStatus(device.getCmdDeviceInfo(), setGestureCallStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseCmdResponse -> {
                    if (null != view) {
                        // Reports the mode that was requested; the response body is not read.
                        view.onModeSet(mode);
                    }
                }, throwable -> view.onError(throwable.toString()));

    }
}
