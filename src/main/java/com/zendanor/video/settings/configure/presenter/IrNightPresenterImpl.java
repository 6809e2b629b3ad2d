/*
 * Asks the device SDK for the infrared night mode of a device held in DeviceCache and passes the
 * result to an IrNightView. getIRState builds a GetIrNightRequest, turns the reply's mode into an
 * IrNightState through IrNightState.valueOf, and hands it to onIrNightLoaded on the Android main
 * thread.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetIrNightRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.settings.configure.motiontrack.IrNightView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads the infrared night mode of channel 1. A failed read is reported as EMPTY.
 */
public class IrNightPresenterImpl implements IrNightPresenter {
    /**
     * This is the only output of the presenter: each getIRState call ends in exactly one
     * onIrNightLoaded call, on success or failure.
     */
    private final IrNightView view;

    public IrNightPresenterImpl(IrNightView view) {
        this.view = view;
    }

    @Override
    public void getIRState(String deviceId) {
        // getDevice(deviceId) is dereferenced before any request is sent, so the device must
        // already be in DeviceCache. observeOn puts both the success and the error callback on the
        // main thread, so the view may touch its widgets directly.
        Velravik.get().getDeviceSdk().command()
                .getIrNight(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetIrNightRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onIrNightLoaded(IrNightState.valueOf(response.getMode())),
                        throwable -> view.onIrNightLoaded(IrNightState.EMPTY));
    }
}
