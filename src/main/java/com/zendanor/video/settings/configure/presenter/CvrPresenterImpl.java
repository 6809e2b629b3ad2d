/*
 * Reads and sets the camera's status light with one SDK command per call, looking the device up in
 * DeviceCache and delivering each reply to a MotionTrackCallback on the main thread. Read errors
 * reach onLedError with the prefix get=, while write errors have no prefix. A successful write
 * reports the requested status rather than a value read back.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackCallback;

import rx.android.schedulers.AndroidSchedulers;

public class CvrPresenterImpl implements CvrPresenter {

    private final MotionTrackCallback view;

    public CvrPresenterImpl(MotionTrackCallback view) {
        this.view = view;
    }

    @Override
    public void queryState(String deviceId) {
        Velravik.get().getDeviceSdk().command()
                .getLedStatus(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetLedStatusRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onLedState(response.getStatus()),
                        throwable -> view.onLedError("get=" + throwable.getMessage()));
    }

    @Override
    public void setStatus(String deviceId, int status) {
        Velravik.get().getDeviceSdk().command()
                .setLedStatus(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetLedStatusRequest(1, status))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onLedStateChanged(status),
                        throwable -> view.onLedError(String.valueOf(throwable.getMessage())));
    }
}
