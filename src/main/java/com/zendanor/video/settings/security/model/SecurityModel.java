/*
 * Thin wrapper over the device SDK's command API. Each call looks the device up in DeviceCache by
 * id and returns the SDK's Observable without choosing threads, so callers set the schedulers.
 */
package com.zendanor.video.settings.security.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.Observable;

/**
 * Reads and writes a camera channel's detection levels (motion and sound).
 */
public class SecurityModel {

    public Observable<GetAlarmResponse> getAlarm(String deviceId, int channel) {
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(channel);
        return Velravik.get().getDeviceSdk().command().getAlarm(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request);
    }

    public Observable<BaseCmdResponse> setAlarm(String deviceId, int channel, AlarmLevel motion, AlarmLevel sound) {
        // The request carries both levels, so to change one level the caller must pass the other's
        // current level.
        return Velravik.get().getDeviceSdk().command().setAlarm(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(),
                new SetAlarmRequest(channel, motion, sound));
    }
}
