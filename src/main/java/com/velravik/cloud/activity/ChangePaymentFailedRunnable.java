/*
 * UI-thread step after a failed payment-method update: shows a short toast built from the failure
 * string resource plus the error message, then reposts the order detail request to reload the
 * page.
 */
package com.velravik.cloud.activity;

import android.widget.Toast;

import com.velravik.cloud.R;

import java.nio.charset.StandardCharsets;

class ChangePaymentFailedRunnable implements Runnable {

    final BraintreeUpdateCallback callback;

    final String message;

    ChangePaymentFailedRunnable(BraintreeUpdateCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(),
                callback.activity.getResources().getString(R.string.change_payment_method_failed) + message,
                Toast.LENGTH_SHORT).show();
        // Same POST as the initial load: base URL plus path, with the form data encoded as UTF-8.
        callback.activity.webView.postUrl(callback.activity.baseUrl + callback.activity.path, callback.activity.buildPostData(callback.activity.requestParams).getBytes(StandardCharsets.UTF_8));
    }
}
