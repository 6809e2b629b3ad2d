/*
 * Stores a non-empty list of strings returned to CloudSdCallback into the fragment's
 * availableDates and logs it; a null or empty list keeps the earlier value, and errors are
 * ignored.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.cloudsd.callback.CloudSdCallback;

import java.util.List;

class RecordListCallback implements CloudSdCallback {
    final IpcCloudAndSdFragment fragment;

    RecordListCallback(IpcCloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<String> list) {
        if (list != null && !list.isEmpty()) {
            fragment.availableDates = list;
            Log.w("IjkCloundAndSdFragment", "recordListFromPlatform =" + fragment.availableDates);
        }

    }

    @Override
    public void onError(Throwable th) {

    }
}
