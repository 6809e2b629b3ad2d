/*
 * Binds PlatformObservableWrapper to the user device detail response and result types and keeps
 * the creating DeviceInfoModel; all stream behaviour comes from the wrapper.
 */
package com.zendanor.video.settings.product.model;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;

import rx.Observable;

class DeviceDetailObservable extends PlatformObservableWrapper<UserDeviceDetailInfoResponse, UserDeviceDetailInfoResult> {

    final DeviceInfoModel model;

    /**
     * getDeviceDetail passes checkRet as true and reads the stream through get().
     */
    DeviceDetailObservable(DeviceInfoModel model, Observable<UserDeviceDetailInfoResponse> responseObservable, BaseRequest request, boolean checkRet) {
        super(responseObservable, request, checkRet);
        this.model = model;
    }
}
