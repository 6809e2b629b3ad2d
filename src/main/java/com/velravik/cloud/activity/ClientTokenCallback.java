package com.velravik.cloud.activity;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import rx.functions.Action1;

/**
 * Hands the Braintree client token, or null when none came, to the page on the UI thread.
 */
class ClientTokenCallback implements Action1<ClientTokenResponse> {

    final OrderDetailWebViewActivity activity;

    ClientTokenCallback(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ClientTokenResponse response) {
        activity.runOnUiThread(new ClientTokenRunnable(this, response));
    }
}
