/*
 * WebView subclass whose three constructors each call super and then pass the context to
 * AccountInfo.init. Building it from code or inflating it from layout XML therefore runs that
 * initialisation on every instance.
 */
package com.garviza.video.plugin.c314.utils.pluginwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RePluginWebView extends WebView {
    public RePluginWebView(Context context) {
        super(context);
        initWebView(context);
    }

    private void initWebView(Context context) {
        AccountInfo.init(context);
    }

    public RePluginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public RePluginWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }
}
