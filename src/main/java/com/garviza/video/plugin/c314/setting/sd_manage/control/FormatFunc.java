/*
 * Follows a sent format order by polling the card's status until formatting ends. Each reading's
 * progress is reported to the view, and the first reading whose state isn't formatting is emitted,
 * after which the stream completes.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.control;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * After the format order, polls the card status once a second, showing the progress, until the
 * card leaves the formatting state (3); the last status is handed on.
 */
class FormatFunc implements Func1<BaseCmdResponse, Observable<GetSdcStatusResponse>> {
    /**
     * The card state the device reports while a format is running.
     */
    static final int FORMATTING = 3;
    final SdCardPresenter presenter;
    final int channelNum;
    final Device device;

    FormatFunc(SdCardPresenter presenter, int channelNum, Device device) {
        this.presenter = presenter;
        this.channelNum = channelNum;
        this.device = device;
    }

    @Override
    public Observable<GetSdcStatusResponse> call(BaseCmdResponse response) {
        final GetSdcStatusRequest request = new GetSdcStatusRequest();
        request.setChannelNo(channelNum);
        // The first poll fires one second after the format response, then once a second.
        return Observable.interval(1, TimeUnit.SECONDS)
                .concatMap(new Func1<Long, Observable<GetSdcStatusResponse>>() {
                    @Override
                    public Observable<GetSdcStatusResponse> call(Long tick) {
                        // Because concatMap waits for each inner request, only one status request
                        // runs at a time and a slow reply delays the next poll.
                        return Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), request);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<GetSdcStatusResponse>() {
                    @Override
                    public void call(GetSdcStatusResponse status) {
                        // Runs on the main thread because of the observeOn above, so it can touch
                        // views; the final, non-formatting reading is also shown here before
                        // takeFirst passes it on.
                        presenter.view.onSdCardProgress(status.getFormatProgress());
                    }
                })
                .takeFirst(new Func1<GetSdcStatusResponse, Boolean>() {
                    @Override
                    public Boolean call(GetSdcStatusResponse status) {
                        // The first reading that isn't 3 ends the stream, which also stops the
                        // interval; a failed request ends it with an error instead.
                        return status.getStatus() != FORMATTING;
                    }
                });
    }
}
