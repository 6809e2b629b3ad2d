/*
 * Mirrors the web view's loading progress, 0 to 100, onto the order detail activity's progress
 * bar.
 */
package com.velravik.cloud.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderDetailChromeClient extends WebChromeClient {

    final OrderDetailWebViewActivity activity;

    OrderDetailChromeClient(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
