/*
 * Adapts the SDK's device status callback to a DevStatusListener. Each status change is logged,
 * and only the status value is forwarded; errorCode is dropped.
 */
package com.garviza.video.plugin.devicestatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

class DevStatusCallbackPre implements OnDevStatusChangeCallback {

    final DevStatusHolder devStatusHolder;

    final DevStatusListener devStatusListener;

    DevStatusCallbackPre(DevStatusHolder devStatusHolder, DevStatusListener listener) {
        this.devStatusHolder = devStatusHolder;
        this.devStatusListener = listener;
    }

    @Override
    public int onDevStatusChanged(int errorCode, int status) {
        Log.i("DevStatusCbPre", "onDevStatusChanged showStatus status = " + status);
        final DevStatusListener local = this.devStatusListener;
        // With no listener the change is only logged; the callback returns 0 in every case.
        if (local != null) {
            local.dispatchStatus(status);
        }
        return 0;
    }
}
