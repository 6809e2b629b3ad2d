/*
 * Last request in the chain: replaces the service's deviceUuid with the value the mapping holds
 * for it. It then asks for the message identified by alarmIdHolder on that device.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.service.v5.MessageService;

import rx.Observable;
import rx.functions.Func1;

class DeviceIdMsgFunc implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDevMsgByMsgIdResult>> {
    final HilinkDeviceIdFunc parent;

    DeviceIdMsgFunc(HilinkDeviceIdFunc parent) {
        this.parent = parent;
    }

    @Override
    public Observable<GetDevMsgByMsgIdResult> call(GetHilinkCorrectDeviceIdResult result) {
        if (result.response != null && !result.response.isEmpty()) {
            // 用返回的映射替换设备ID
            parent.parent.parent.parent.service.deviceUuid = result.response.get(parent.parent.parent.parent.service.deviceUuid);
            int category = 71;
            return MessageService.getService().getDevMsgByMsgId(category, parent.parent.parent.parent.service.deviceUuid, parent.parent.parent.parent.service.alarmIdHolder);
        } else {
            // A null or empty mapping ends the chain with an error instead of a message query.
            return Observable.error(new NullPointerException());
        }
    }
}
