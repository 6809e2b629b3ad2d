/*
 * Applies the page's changeBackController mode on the UI thread: 2 hands back presses to the page,
 * and any other value returns them to native handling.
 */
package com.garviza.libcore.base;

import com.garviza.foundation.logger.Log;

class BackControllerRunnable implements Runnable {
    final JsCallbackBridge bridge;
    final int mode;

    BackControllerRunnable(JsCallbackBridge bridge, int mode) {
        this.bridge = bridge;
        this.mode = mode;
    }

    @Override
    public void run() {
        Log.d(bridge.activity.TAG, "_backController, onCall, i=" + mode);
        // mode 2: the page handles the back button itself
        bridge.activity.setControlsBack(mode == 2);
    }
}
