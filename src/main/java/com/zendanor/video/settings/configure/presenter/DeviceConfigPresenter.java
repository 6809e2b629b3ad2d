/*
 * Starts two independent reads for one device: motion tracking through a ConfigurePresenterImpl
 * that reports to the same listener, and the night vision mode through a direct SDK command. Their
 * replies reach the listener on the main thread, in either order.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetIrNightRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads the device configuration shown on the settings screen: motion tracking and night vision.
 */
public class DeviceConfigPresenter {

    private final MotionTrackListener view;
    private final ConfigurePresenter motionTrack;

    public DeviceConfigPresenter(MotionTrackListener view) {
        this.view = view;
        this.motionTrack = new ConfigurePresenterImpl(view);
    }

    public void loadConfig(String deviceId) {
        motionTrack.loadConfigure(deviceId);
        Velravik.get().getDeviceSdk().command()
                .getIrNight(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetIrNightRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onIrNightLoaded(IrNightState.valueOf(response.getMode())),
                        throwable -> view.onIrNightLoaded(IrNightState.EMPTY));
    }
}
