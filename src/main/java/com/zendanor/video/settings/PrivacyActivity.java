/*
 * Reuses the terms of service screen for the privacy statement. onCreate lets the parent build the
 * screen and then retitles it, and loadInitialUrl replaces the parent's choice of page.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LanguageUtil;

/**
 * The privacy statement, in the same web page screen as the terms of service.
 */
public class PrivacyActivity extends TermServiceActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy_statement);
    }

    @Override
    protected void loadInitialUrl(WebView webView) {
        // Picks the Chinese page when the system language is Chinese and the English page
        // otherwise, and keeps it in the inherited url field before loading it.
        url = LanguageUtil.isChineseSystem(this) ? "https://www.vendor.example/policies/privacy/index.html"
                : "https://www.vendor.example/policies/privacy/en/index.html";
        webView.loadUrl(url);
    }
}
