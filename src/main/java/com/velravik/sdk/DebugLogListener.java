/*
 * Forwards each debug message the device SDK reports to the app logger at error level under a
 * fixed tag.
 */
package com.velravik.sdk;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.OnDebugListener;

/**
 * sdk 日志回调的监听器
 */

class DebugLogListener implements OnDebugListener {

    final VelravikImpl impl;

    DebugLogListener(VelravikImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onDebug(String msg) {
        Log.e("Velravik-EUC", msg);
    }
}
