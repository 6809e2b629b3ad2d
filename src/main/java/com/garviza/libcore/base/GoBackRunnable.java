/*
 * Replays the page's popBackController on the UI thread as a normal back press, so controlsBack
 * and WebView history still decide the outcome.
 */
package com.garviza.libcore.base;

import com.garviza.foundation.logger.Log;

class GoBackRunnable implements Runnable {
    final JsCallbackBridge bridge;

    GoBackRunnable(JsCallbackBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Log.d(bridge.activity.TAG, "_appGoBack, onCall");
        bridge.activity.onBackPressed();
    }
}
