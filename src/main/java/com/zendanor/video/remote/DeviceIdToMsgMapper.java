/*
 * Turns a corrected-device-id result into the device-message request for that device. Along the
 * way it updates the RemoteControlService fields deviceUuid and isOtherDevice.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.utils.LogUtil;

import rx.Observable;
import rx.functions.Func1;

class DeviceIdToMsgMapper implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDevMsgByMsgIdResult>> {

    final RemoteControlService service;

    DeviceIdToMsgMapper(RemoteControlService service) {
        this.service = service;
    }

    @Override
    public Observable<GetDevMsgByMsgIdResult> call(GetHilinkCorrectDeviceIdResult getHilinkCorrectDeviceIdResult) {
        if ((getHilinkCorrectDeviceIdResult.response != null) && !getHilinkCorrectDeviceIdResult.response.isEmpty()) {
            // The current deviceUuid is the lookup key and the found value replaces it: with
            // deviceUuid "A" and a response mapping "A" to "B", the message request is made for
            // "B".
            service.deviceUuid = getHilinkCorrectDeviceIdResult.response.get(service.deviceUuid);
            LogUtil.e(RemoteControlService.TAG, "uuId : " + service.deviceUuid);
            // isOtherDevice is false only when the plugin key and the new deviceUuid are both
            // non-null and equal; a null on either side counts as another device.
            if (VelravikApplication.getInstance().getPluginKey() != null && service.deviceUuid != null) {
                if (VelravikApplication.getInstance().getPluginKey().equals(service.deviceUuid)) {
                    service.isOtherDevice = false;
                } else {
                    service.isOtherDevice = true;
                }
            } else {
                service.isOtherDevice = true;
            }
            return MessageService.getService().getDevMsgByMsgId(71, service.deviceUuid, service.alarmIdHolder);
        } else {
            // A null or empty response fails the stream, so the subscriber's error action runs
            // instead of any message request.
            return Observable.error(new NullPointerException());
        }
    }
}
