/*
 * Shows the FAQ page in a WebView under a title bar that has a back button. onCreate binds the
 * layout, gives its web container to BaseBrowserActivity and calls initWebView. loadInitialUrl
 * first writes cookies for the web host and only then loads the URL from ProductFeature. The
 * cookies carry theme, language and fixed platform flags, and app identity and version when plugin
 * config is available.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.VelravikApplication;

import com.garviza.config.PluginConfigInfo;
import com.garviza.foundation.logger.Log;
import com.garviza.libcore.base.BaseBrowserActivity;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBinding;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.ProductFeature;

public class CustomerServiceWebViewActivity extends BaseBrowserActivity {
    private ActivityTitleEmptyForWebviewBinding binding;

    /**
     * Launches the activity with no extras; the page gets everything it needs from cookies and
     * ProductFeature.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceWebViewActivity.class);
        context.startActivity(intent);
    }

    private void setWebViewCookies() {
        // CookieManager is a process-wide singleton, so these cookies apply to every WebView in
        // the app.
        CookieManager cookieManager = CookieManager.getInstance();
        // 使CookieManager可以管理Cookies
        cookieManager.setAcceptCookie(true);
        // 移除缓存的Cookies
        cookieManager.removeSessionCookies(new CookieRemoveCallback(this));

        // theme => 1亮色，2暗色
        cookieManager.setCookie("g.webhost.example", "theme" + "=" + ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "2" : "1"));
        // Each setCookie call sets one name=value pair for the host, and a later call with the
        // same name replaces the earlier value.
        cookieManager.setCookie("g.webhost.example", "app_core=1");
        cookieManager.setCookie("g.webhost.example", "os=1");
        cookieManager.setCookie("g.webhost.example", "language=" + LanguageUtil.getSystemLanguage(this));
        cookieManager.setCookie("g.webhost.example", "is_oversea=0");

        // Without plugin config, the four app identity cookies are skipped, but the ones already
        // set still stand.
        PluginConfigInfo pluginConfigInfo = VelravikApplication.getInstance().getPluginConfigInfo();
        if (pluginConfigInfo != null) {
            cookieManager.setCookie("g.webhost.example", "app_package_name=" + pluginConfigInfo.getApplicationId());
            cookieManager.setCookie("g.webhost.example", "client_id=" + pluginConfigInfo.getClientId());
            cookieManager.setCookie("g.webhost.example", "app_version=" + pluginConfigInfo.getVersionName());
            cookieManager.setCookie("g.webhost.example", "app_ver_id=" + pluginConfigInfo.getVersionCode());
        }

        // flush writes the cookies to persistent storage.
        cookieManager.flush();

        Log.d(TAG, "setWebViewCookies, cur=" + cookieManager.getCookie("g.webhost.example"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

// 初始化标题栏
        binding = DataBindingUtil.setContentView(this, R.layout.activity_title_empty_for_webview);
        // container is inherited from BaseBrowserActivity and is assigned here, before initWebView
        // runs.
        container = binding.webContainer;
        binding.titleBar.tvTitle.setText(R.string.tv_customer_service);
        binding.titleBar.imgBack.setOnClickListener(new BackClickListener(this));

        initWebView();
    }

    @Override
    protected void loadInitialUrl(WebView webView) {
        // Cookies are set before loadUrl, so the first request to the host already carries them.
        setWebViewCookies();

        String url = ProductFeature.get().getUrlFaq();
        Log.i(TAG, "faq url=" + url);

        webView.loadUrl(url);
    }
}
