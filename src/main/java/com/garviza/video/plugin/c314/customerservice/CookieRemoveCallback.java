/*
 * Callback handed to removeSessionCookies; it keeps the activity reference but uses neither it nor
 * the Boolean outcome.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.webkit.ValueCallback;

class CookieRemoveCallback implements ValueCallback<Boolean> {

    final CustomerServiceWebViewActivity activity;

    CookieRemoveCallback(CustomerServiceWebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // the result is ignored
    }
}
