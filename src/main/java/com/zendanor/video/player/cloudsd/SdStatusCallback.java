/*
 * Success handler for an SD card status request. It logs the response and forwards it to the
 * manager's cloud listener when one is set.
 */
package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * Passes the SD card status response to the cloud listener.
 */
class SdStatusCallback implements rx.functions.Action1<GetSdcStatusResponse> {

    final CloudSdControlManager manager;

    SdStatusCallback(CloudSdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(GetSdcStatusResponse response) {
        // A null response is logged as an empty string and is still passed on to the listener
        // unchanged.
        Log.d("CloudSDControlManager", "getSdState, command success "
                + (response == null ? "" : response.toString()));
        if (manager.cloudListener != null) {
            Log.d("CloudSDControlManager", "getSdState, command success, callback");
            manager.cloudListener.onSdcStatus(response);
        }
    }
}
