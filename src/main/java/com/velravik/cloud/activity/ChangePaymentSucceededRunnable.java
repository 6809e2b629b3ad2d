/*
 * UI-thread step after a successful payment-method update: shows the success toast, then reposts
 * the order request so the web view reflects the new method.
 */
package com.velravik.cloud.activity;

import android.widget.Toast;

import com.velravik.cloud.R;

import java.nio.charset.StandardCharsets;

class ChangePaymentSucceededRunnable implements Runnable {

    final BraintreeUpdateCallback callback;

    ChangePaymentSucceededRunnable(BraintreeUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(), R.string.change_payment_method_successfully, Toast.LENGTH_SHORT).show();
        // Reloads with the activity's request parameters, UTF-8 encoded.
        callback.activity.webView.postUrl(callback.activity.baseUrl + callback.activity.path, callback.activity.buildPostData(callback.activity.requestParams).getBytes(StandardCharsets.UTF_8));
    }
}
