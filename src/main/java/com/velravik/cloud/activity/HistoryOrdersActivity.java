/*
 * Screen that shows history orders in a WebView: start() packs a serializable request and a URL
 * into the intent, onCreate binds and configures the views, then the request is serialized to JSON
 * and POSTed to the URL. Title bar clicks and page-load progress are handled by separate listener
 * classes that read this activity's fields.
 */
package com.velravik.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

public class HistoryOrdersActivity extends BaseActivity {

    private static final String KEY_ORDER_LIST_PARAM = "order_list_param";
    private static final String KEY_URL = "url";
    private VelravikCloudTitleBar titleBar;

    /**
     * Package-private so HistoryOrdersWebViewClient can toggle its visibility.
     */
    ProgressBarDeterminate progressBar;

    private HistoryOrdersRequest request;
    private String url;


    private WebView webView;

    private void loadOrderList() {
        // Both extras come from start(); if the activity is launched another way they may be null.
        request = (HistoryOrdersRequest) getIntent().getSerializableExtra(KEY_ORDER_LIST_PARAM);
        url = getIntent().getStringExtra(KEY_URL);

        // Without a request no page is loaded at all.
        if (request != null) {
            byte[] postData = toJson(request).getBytes(StandardCharsets.UTF_8);
            webView.postUrl(url, postData);
        }
    }


    private void bindViews() {
        titleBar = (VelravikCloudTitleBar) findViewById(R.id.title);
        titleBar.setOnTitleViewClickListener(new TitleBarClickListener(this));

        progressBar = (ProgressBarDeterminate) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        // Runs after the findViewById calls so webView is set before its settings are applied.
        setupWebView();
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version guard.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(false);

        // Removes these named JavaScript interfaces, since JavaScript is enabled above.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebViewClient(new HistoryOrdersWebViewClient(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_order);
        // Views must be bound first, because loadOrderList posts through webView.
        bindViews();
        loadOrderList();
    }

    public static void start(Context context, HistoryOrdersRequest requestParams, String url) {
        Intent i = new Intent(context, HistoryOrdersActivity.class);
        i.putExtra(KEY_ORDER_LIST_PARAM, requestParams);
        i.putExtra(KEY_URL, url);
        context.startActivity(i);
    }

    private String toJson(Object object) {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        return builder.create().toJson(object);
    }
}
