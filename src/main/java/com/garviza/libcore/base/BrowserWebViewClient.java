package com.garviza.libcore.base;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garviza.foundation.logger.Log;

/**
 * Keeps the browser's navigation inside its WebView and refuses pages with SSL errors.
 */
class BrowserWebViewClient extends WebViewClient {

    final BaseBrowserActivity activity;

    BrowserWebViewClient(BaseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /**
     * Any SSL error cancels the load rather than proceeding.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.w("BrowserWebViewClient", "onReceivedSslError, cancel, primary=" + error.getPrimaryError());
        handler.cancel();
    }
}
