/*
 * Receives the dates found by a cloud/SD query and then opens the fragment's date picker, whether
 * the query succeeded or failed.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.cloudsd.callback.CloudSdCallback;

import java.util.List;

class CloudSdListCallback implements CloudSdCallback {
    
    final IpcCloudAndSdFragment owner;

    CloudSdListCallback(IpcCloudAndSdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<String> dates) {
        // A null or empty list keeps the fragment's earlier availableDates rather than clearing
        // them, so the picker shows whatever was loaded before.
        if (dates != null && !dates.isEmpty()) {
            owner.availableDates = dates;
        }
        owner.showDatePickerWithDates();
    }

    @Override
    public void onError(Throwable e) {
        owner.showDatePickerWithDates();
    }
}
