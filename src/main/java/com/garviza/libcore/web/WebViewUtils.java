/*
 * Static helpers that create a WebView on the application context and attach it to a parent, and
 * that tear one down.
 */
package com.garviza.libcore.web;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebViewUtils {

    public static WebView createAndAttach(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.setLayoutParams(params);
        parent.addView(webView);
        return webView;
    }

    public static void destroyWebView(WebView webView) {
        // Does nothing for a null or detached view. The content is blanked and the history cleared
        // first, then the view leaves its parent, because a WebView should be out of the hierarchy
        // before it is destroyed.
        if (webView != null && webView.isAttachedToWindow()) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewParent parent = webView.getParent();
            ((ViewGroup) parent).removeView(webView);
            webView.destroy();
        }
    }
}
