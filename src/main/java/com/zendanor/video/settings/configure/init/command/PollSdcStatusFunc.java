/*
 * Polling step of the format chain: for each interval tick from FormatStartFunc it ignores the
 * tick value and issues a fresh SD status request for the same device and channel. flatMap merges
 * the replies and passes them on to SdcStatusAction.
 */
package com.zendanor.video.settings.configure.init.command;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.functions.Func1;

class PollSdcStatusFunc implements Func1<Long, Observable<GetSdcStatusResponse>> {

    final InitDevicePresenter presenter;
    final int channel;
    final Device device;

    PollSdcStatusFunc(InitDevicePresenter presenter, int channelNo, Device device) {
        this.presenter = presenter;
        this.channel = channelNo;
        this.device = device;
    }

    @Override
    public Observable<GetSdcStatusResponse> call(Long aLong) {
        GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(channel);
        return Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request);
    }
}
