/*
 * Looks up the device by id in the device cache and sends a get or set volume command for the
 * channel through the device SDK. The result is moved to the Android main thread before the view
 * is called. A read reports the returned level, or -1 on any error; a write reports the requested
 * level whether it succeeded or failed.
 */
package com.garviza.video.plugin.c314.setting.volume;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.service.request.SetVolumeRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads and writes the camera's speaker volume through the device SDK and reports each result
 * to the view given at construction.
 */
public class VolumePresenterImpl implements VolumePresenter {

    private final VolumeView view;

    public VolumePresenterImpl(VolumeView view) {
        this.view = view;
    }

    @Override
    public void getVolume(String deviceId, int channel) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // observeOn makes the view callbacks run on the main thread, where they may touch widgets.
        Velravik.get().getDeviceSdk().command().getVolume(device.getCmdDeviceInfo(), new GetVolumeRequest(channel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onGetVolumeSuccess(response.getVolume()),
                        throwable -> view.onGetVolumeFailed(-1));
    }

    @Override
    public void setVolume(String deviceId, int channel, int volume) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        Velravik.get().getDeviceSdk().command().setVolume(device.getCmdDeviceInfo(), new SetVolumeRequest(channel, volume))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onSetVolumeSuccess(volume),
                        throwable -> view.onSetVolumeFailed(volume));
    }
}
