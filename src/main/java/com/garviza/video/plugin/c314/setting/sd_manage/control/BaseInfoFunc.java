/*
 * One step of the format chain: once the device's base information has arrived, this step sends
 * the format command for the chosen channel. It hands on the command's response observable, so the
 * next step runs only after the device answers the format order.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.functions.Func1;

/** Once the device has answered, it is told to format its card. */
class BaseInfoFunc implements Func1<GetBaseInfoResponse, Observable<BaseCmdResponse>> {
    final SdCardPresenter presenter;
    final int channelNum;
    final Device device;

    BaseInfoFunc(SdCardPresenter presenter, int channelNum, Device device) {
        this.presenter = presenter;
        this.channelNum = channelNum;
        this.device = device;
    }

    @Override
    public Observable<BaseCmdResponse> call(GetBaseInfoResponse response) {
        SdFormatRequest request = new SdFormatRequest();
        request.setCh_no(channelNum);
        // The request carries only the channel number; nothing from the base-info response goes
        // into it.
        return Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request);
    }
}
