/*
 * Second request in the chain: after a token is produced, stores the service's access id through
 * setAppSecret and the result's third-party cloud token through setLastMessage. It then requests
 * corrected ids for the task's device list and chains DeviceIdMsgFunc onto that result.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import rx.Observable;
import rx.functions.Func1;

class HilinkDeviceIdFunc implements Func1<ProduceAccessTokenResult, Observable<GetDevMsgByMsgIdResult>> {
    final HmsCodeCallback parent;

    HilinkDeviceIdFunc(HmsCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public Observable<GetDevMsgByMsgIdResult> call(ProduceAccessTokenResult result) {
        VelravikApplication.getInstance().setAppSecret(parent.parent.parent.service.accessId);
        VelravikApplication.getInstance().setLastMessage(result.getTrd_cloud_token());
        int category = 1035;
        return PlatformDeviceService.getInstance()
                .getHilinkCorrectDeviceId(category, parent.parent.parent.devices)
                .flatMap(new DeviceIdMsgFunc(this));
    }
}
