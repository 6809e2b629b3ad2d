/*
 * OkHttp callback for a payment-method update: both outcomes stop the activity's loading
 * indicator, log, and hand a toast-and-reload runnable to the UI thread, since OkHttp callbacks
 * run on a background thread.
 */
package com.velravik.cloud.activity;

import com.velravik.cloud.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class BraintreeUpdateCallback implements Callback {

    final OrderDetailWebViewActivity activity;

    BraintreeUpdateCallback(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.cancelLoading();
        // Falls back to the word unknown when the exception carries no message, so the toast text
        // never ends in null.
        String msg;
        if (e.getMessage() == null) {
            msg = "unknown";
        } else {
            msg = e.getMessage();
        }
        Logger.log("Braintree", "UpdatePaymentMethod失败：" + msg);
        activity.runOnUiThread(new ChangePaymentFailedRunnable(this, msg));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        activity.cancelLoading();
        Logger.log("Braintree", "UpdatePaymentMethod成功：" + response.body().string());
        activity.runOnUiThread(new ChangePaymentSucceededRunnable(this));
    }
}
