/*
 * Second step of the format chain: given the device's base info, it sends the SD format command
 * and returns the observable that decides whether status polling follows. Devices whose api
 * version sorts before 1.0.170117 get Observable.empty(), so no ticks reach PollSdcStatusFunc and
 * the outcome is reported only through FormatSubscriber. Newer devices send the format reply to
 * NewVersionFormatSubscriber and get a timer whose ticks drive the status polling.
 */
package com.zendanor.video.settings.configure.init.command;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

class FormatStartFunc implements Func1<GetBaseInfoResponse, Observable<Long>> {
    final InitDevicePresenter presenter;
    final int channel;
    final Device device;

    FormatStartFunc(InitDevicePresenter presenter, int channelNo, Device device) {
        this.presenter = presenter;
        this.channel = channelNo;
        this.device = device;
    }

    @Override
    public Observable<Long> call(GetBaseInfoResponse getBaseInfoResponse) {
        // Plain string comparison, character by character: "1.0.161230" sorts below "1.0.170117"
        // and takes this branch.
        if (getBaseInfoResponse.getApi_ver().compareTo("1.0.170117") < 0) {
            LogUtil.d("formatSd", "oldversion");
            //如果版本信息小于指定版本,走旧版本流程
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(channel);
            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FormatSubscriber(this));
            return Observable.empty();
        } else {
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(channel);
            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NewVersionFormatSubscriber(this));
            LogUtil.d("formatSd", "new version");
            // First tick after 5 s, then one every 6 s; each tick triggers one status request
            // until SdcStatusAction cancels or an error ends the subscription.
            return Observable.interval(5000, 6000, TimeUnit.MILLISECONDS);
        }
    }
}
