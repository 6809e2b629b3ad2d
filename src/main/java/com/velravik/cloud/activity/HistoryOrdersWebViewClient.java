/*
 * Ties the history page's WebView lifecycle to the activity's progress bar: it is shown when a
 * page starts and hidden when it finishes. Any SSL error cancels the load, and URL navigation is
 * left to the default behaviour.
 */
package com.velravik.cloud.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 账单列表页
 */

class HistoryOrdersWebViewClient extends WebViewClient {

    final HistoryOrdersActivity activity;

    HistoryOrdersWebViewClient(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the connection, so the page never proceeds past a certificate error.
        handler.cancel();
    }
}
