/*
 * Chooses how to format the SD card from the device's reported API version. Either way it sends
 * the format command on its own. For older versions it returns an empty stream, so the next step
 * in the chain gets nothing. For newer versions it returns a timer that drives repeated status
 * requests.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

class SdFormatStep implements Func1<GetBaseInfoResponse, Observable<Long>> {
    final SdRecordListManager manager;
    final int channel;
    final Device device;

    SdFormatStep(SdRecordListManager manager, int channel, Device device) {
        this.manager = manager;
        this.channel = channel;
        this.device = device;
    }

    @Override
    public Observable<Long> call(GetBaseInfoResponse response) {
        // Versions are compared as strings, character by character. So "1.0.160000" takes the
        // older path and "1.0.170200" the newer one.
        if (response.getApi_ver().compareTo("1.0.170117") < 0) {
            Log.d("SdRecListCompat", "formatSdCard old version");
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(this.channel);
            // This subscription is not stored, so unsubscribing the manager's chain does not
            // cancel this command.
            Velravik.get().getDeviceSdk().command().sdFormat(this.device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new FormatSdSubscriber(this));
            return Observable.empty();
        }
        Log.d("SdRecListCompat", "formatSdCard new version");
        SdFormatRequest request = new SdFormatRequest();
        request.setCh_no(this.channel);
        Velravik.get().getDeviceSdk().command().sdFormat(this.device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new FormatSdProgressSubscriber(this));
        // The first tick comes after 5000 ms and the next ones every 6000 ms. Each tick goes to
        // SdcStatusRequestFunc.
        return Observable.interval(5000L, 6000L, TimeUnit.MILLISECONDS);
    }
}
