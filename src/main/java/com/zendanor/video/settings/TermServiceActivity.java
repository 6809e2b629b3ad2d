/*
 * Screen that shows the terms of service in a web view inside a data-bound layout with a title
 * bar. onCreate sets up the layout, the web container, the title and a debounced back button, then
 * calls the browser base class's initWebView; loadInitialUrl picks a page by system language and
 * adds a theme query from the night-mode setting.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.VelravikApplication;

import butterknife.internal.DebouncingOnClickListener;

import com.garviza.libcore.base.BaseBrowserActivity;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBinding;
import com.velravik.sdk.utils.LanguageUtil;

public class TermServiceActivity extends BaseBrowserActivity {
    private ActivityTitleEmptyForWebviewBinding binding;

    public static void launch(Context context) {
        Intent lIntent = new Intent(context, TermServiceActivity.class);
        context.startActivity(lIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_title_empty_for_webview);
        // container is an inherited field, set before initWebView is called.
        container = binding.webContainer;
        binding.titleBar.tvTitle.setText(getResources().getString(R.string.term_of_service));
        binding.titleBar.imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    @Override
    protected void loadInitialUrl(WebView webView) {
        // A Chinese system gets the Chinese page path; every other language gets the English one.
        if (LanguageUtil.isChineseSystem(this)) {
            url = "https://www.vendor.example/policies/term/index.html";
        } else {
            url = "https://www.vendor.example/policies/term/en/index.html";
        }
        // Night mode comes from the application context's configuration, masked to the night bits;
        // e.g. a dark UI yields UI_MODE_NIGHT_YES and a ?theme=dark suffix.
        int nightMode = VelravikApplication.getInstance().getContext().getResources()
                .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                url += "?theme=light";
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                url += "?theme=dark";
                break;
            // An undefined night mode adds no query, leaving the plain page address.
            default:
                break;
        }
        webView.loadUrl(url);
    }
}
