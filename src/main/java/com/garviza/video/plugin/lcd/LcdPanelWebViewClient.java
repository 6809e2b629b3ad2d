/*
 * WebViewClient for LcdPanelWebViewActivity's page. Returning false from shouldOverrideUrlLoading
 * lets the WebView load each requested URL itself instead of handing it to another app, and
 * onPageFinished only logs the finished URL.
 */
package com.garviza.video.plugin.lcd;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garviza.foundation.logger.Log;

/**
 * Keeps the policy pages and the links inside them in the activity's own WebView.
 */
class LcdPanelWebViewClient extends WebViewClient {
    private static final String TAG = "LcdPanelWebViewClient";

    final LcdPanelWebViewActivity activity;

    LcdPanelWebViewClient(LcdPanelWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // False means the WebView goes on to load the request in place.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(TAG, "onPageFinished, url=" + url);
    }
}
