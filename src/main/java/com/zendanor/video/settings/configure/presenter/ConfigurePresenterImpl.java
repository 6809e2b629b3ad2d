/*
 * Reads and sets a camera's motion tracking with one SDK command per call, finding the device
 * through DeviceCache and delivering each result to the MotionTrackView on the main thread. A load
 * calls hideLoading before reporting either the status or an error, and its error text carries the
 * prefix get=, which write errors lack. A set never calls hideLoading.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackView;

import rx.android.schedulers.AndroidSchedulers;

public class ConfigurePresenterImpl implements ConfigurePresenter {

    private final MotionTrackView view;

    public ConfigurePresenterImpl(MotionTrackView view) {
        this.view = view;
    }

    @Override
    public void loadConfigure(String deviceId) {
        Velravik.get().getDeviceSdk().command()
                .getMotionTrack(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetMotionTrackRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onMotionTrackStatus(MotionTrackStatus.getMotionTrackStatus(response.getStatus()));
                }, throwable -> {
                    view.hideLoading();
                    view.showError("get=" + throwable.getMessage());
                });
    }

    @Override
    public void setMotionTrack(String deviceId, MotionTrackStatus status) {
        Velravik.get().getDeviceSdk().command()
                .setMotionTrack(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetMotionTrackRequest(1, status.intVal()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onMotionTrackStatus(status),
                        throwable -> view.showError(String.valueOf(throwable.getMessage())));
    }
}
