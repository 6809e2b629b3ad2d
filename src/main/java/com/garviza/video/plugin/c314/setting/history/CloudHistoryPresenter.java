/*
 * Sends cloud recording changes for channel 1 through CloudService and turns each outcome into
 * exactly one view callback on the main thread.
 */
package com.garviza.video.plugin.c314.setting.history;

import com.velravik.sdk.platform.service.CloudService;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds the cloud service screen's view; the screen drives its cloud list through
 * CloudRecordPresenter.
 */
public class CloudHistoryPresenter {

    private final CloudHistoryView view;

    public CloudHistoryPresenter(CloudHistoryView view) {
        this.view = view;
    }

    /** Resumes (open) or pauses cloud recording of channel 1. */
    public void setCloudRecording(int seqNum, String deviceId, boolean open) {
        // The response body is not read. Success calls onCloudResumeSuccess when opening and
        // onCloudClosed when closing, and a failure in either case calls onCloudStatusError.
        CloudService.getService().setCloudRecordState(seqNum, deviceId, 1, open)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (open) {
                        view.onCloudResumeSuccess();
                    } else {
                        view.onCloudClosed();
                    }
                }, throwable -> view.onCloudStatusError());
    }

    public void removeCloud(int seqNum, String deviceId) {
        // Clears channel 1's records; success calls onHistoryCleared and failure calls
        // onRemoveCloudError.
        CloudService.getService().clearCloudRecords(seqNum, deviceId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onHistoryCleared(), throwable -> view.onRemoveCloudError());
    }
}
