/*
 * Applies a fetched client-token response: a null response closes the activity; otherwise the
 * token is stored on the activity before the pay page is loaded.
 */
package com.velravik.cloud.activity;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

class ClientTokenRunnable implements Runnable {

    final ClientTokenCallback callback;

    final ClientTokenResponse response;

    ClientTokenRunnable(ClientTokenCallback callback, ClientTokenResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response == null) {
            callback.activity.finish();
        } else {
            callback.activity.clientToken = response;

            callback.activity.loadPayPage();
        }
    }
}
