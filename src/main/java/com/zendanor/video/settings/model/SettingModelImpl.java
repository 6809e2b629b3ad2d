/*
 * Builds a GetAlarmRequest with ch_no 1 for a device from DeviceCache. It maps the device's alarm
 * reply to true when motion or sound detection is set to any level other than AlarmLevel.Close.
 */
package com.zendanor.video.settings.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.platform.cache.DeviceCache;

import rx.Observable;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Boolean> getHasAlarm(String deviceId) {
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(1);
        // getDevice is dereferenced right away, so the device must already be cached. A null level
        // counts as off, the same as Close. For example, motion Close with sound null gives false,
        // while motion Close with sound at another level gives true.
        return Velravik.get().getDeviceSdk().command().getAlarm(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request)
                .map(response -> (response.getMotion_detection() != null && response.getMotion_detection() != AlarmLevel.Close)
                        || (response.getOpensound_detection() != null && response.getOpensound_detection() != AlarmLevel.Close));
    }
}
