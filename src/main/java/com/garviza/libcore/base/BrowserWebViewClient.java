/*
 * Routes link clicks inside a browser WebView and cancels any load that reports an SSL error.
 * Links with a mailto or tel scheme are handed to another app through the owning activity, and
 * every other URL is loaded again in the same view.
 */
package com.garviza.libcore.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme is compared case-insensitively; a URL with no scheme gives null, fails both
        // tests and falls through to loadUrl.
        if ("mailto".equalsIgnoreCase(scheme) || "tel".equalsIgnoreCase(scheme)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Log.w("BrowserWebViewClient", "no app to handle scheme=" + scheme);
            }
            // Returns true even when no app took the link, so the WebView never tries to load a
            // mailto or tel URL itself.
            return true;
        }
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
