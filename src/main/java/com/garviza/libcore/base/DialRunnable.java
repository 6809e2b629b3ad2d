/*
 * Opens the dialer prefilled with a fixed number when the page calls callAfterSale. ACTION_DIAL
 * only shows the number, so the user still places the call.
 */
package com.garviza.libcore.base;

import android.content.Intent;
import android.net.Uri;

import com.garviza.foundation.logger.Log;

class DialRunnable implements Runnable {

    final JsCallbackBridge bridge;

    DialRunnable(JsCallbackBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Log.d(bridge.activity.TAG, "_callAfterSale, onCall");

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        // startActivity throws if no installed app handles ACTION_DIAL.
        bridge.activity.startActivity(intent);
    }
}
