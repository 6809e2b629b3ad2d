/*
 * Receives the dates loaded for the date picker and then opens the picker on the fragment, on
 * success and on error alike.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.cloudsd.callback.CloudSdCallback;

import java.util.List;

class CloudSdDataCallback implements CloudSdCallback {
    final SpecialVideoFragment2 fragment;

    CloudSdDataCallback(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<String> dates) {
        // A null or empty result keeps whatever availableDates already held instead of clearing
        // it.
        if (dates != null && !dates.isEmpty()) {
            this.fragment.availableDates = dates;
        }
        this.fragment.showDatePicker();
    }

    @Override
    public void onError(Throwable throwable) {
        this.fragment.showDatePicker();
    }
}
