/*
 * Each call looks the device up in DeviceCache, sends one SDK command and reports to the
 * CalibrationListener on the main thread. Start replies go to onCalibrationStart and query replies
 * go to onCalibrationState. Neither method keeps state or repeats itself, so the caller must call
 * queryCalibration again to follow progress.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetCalibrationRequest;
import com.velravik.sdk.device.service.request.SetCalibrationRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.settings.configure.calibration.CalibrationState;
import com.zendanor.video.settings.configure.motiontrack.CalibrationListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Starts the pan-tilt calibration of channel 1 and reads its state back.
 */
public class CalibrationPresenterImpl implements CalibrationPresenter {

    private final CalibrationListener listener;

    public CalibrationPresenterImpl(CalibrationListener listener) {
        this.listener = listener;
    }

    @Override
    public void startCalibration(String deviceId) {
        Velravik.get().getDeviceSdk().command()
                .setCalibration(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetCalibrationRequest(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onCalibrationStart(CalibrationState.DOING),
                        throwable -> listener.onCalibrationStart(CalibrationState.ERROR));
    }

    @Override
    public void queryCalibration(String deviceId) {
        Velravik.get().getDeviceSdk().command()
                .getCalibration(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetCalibrationRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onCalibrationState(CalibrationState.valueOf(response.getState())),
                        throwable -> listener.onCalibrationState(CalibrationState.ERROR));
    }
}
