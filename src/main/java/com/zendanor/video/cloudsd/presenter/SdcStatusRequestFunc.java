/*
 * Maps each emitted Long, whose value is ignored, to a new getSdcStatus command for the fixed
 * device and channel. It goes through the device SDK's command interface, so each upstream
 * emission becomes one SD status request observable.
 */
package com.zendanor.video.cloudsd.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Func1;
import rx.Observable;

class SdcStatusRequestFunc implements Func1<Long, Observable<GetSdcStatusResponse>> {
    final SdRecordListManager manager;
    final int channel;
    final Device device;

    SdcStatusRequestFunc(SdRecordListManager manager, int channel, Device device) {
        this.manager = manager;
        this.channel = channel;
        this.device = device;
    }

    @Override
    public Observable<GetSdcStatusResponse> call(Long aLong) {
        // A new request object is built per call, so nothing carries over between emissions.
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(channel);
        return Velravik.get().getDeviceSdk()
                .command()
                .getSdcStatus(device.getCmdDeviceInfo(), request);
    }
}
