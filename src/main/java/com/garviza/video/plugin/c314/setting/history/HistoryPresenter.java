package com.garviza.video.plugin.c314.setting.history;

import com.velravik.sdk.platform.service.CloudService;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Pauses and resumes the cloud recording of channel 1 and removes its cloud records, reporting
 * each result to the view on the main thread.
 */
public class HistoryPresenter {

    private static final int CHANNEL = 1;

    private final HistoryView view;

    public HistoryPresenter(HistoryView view) {
        this.view = view;
    }

    /** channels is not read: channel 1 is the device's only recording channel here. */
    public void turnOn(int seqNum, String deviceId, Object channels) {
        CloudService.getService().setCloudRecordState(seqNum, deviceId, CHANNEL, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onDeviceCvrState(false), throwable -> view.onOpenCloudFailed());
    }

    public void turnOff(int seqNum, String deviceId, Object channels) {
        CloudService.getService().setCloudRecordState(seqNum, deviceId, CHANNEL, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.onDeviceCvrState(true);
                    view.onCloudClosed();
                }, throwable -> view.onCloseCloudFailed());
    }

    public void removeCloud(int seqNum, String deviceId) {
        CloudService.getService().clearCloudRecords(seqNum, deviceId, CHANNEL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onWaitTimeout(), throwable -> view.onRemoveCloudFailed());
    }
}
