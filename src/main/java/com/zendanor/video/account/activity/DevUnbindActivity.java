/*
 * Hosts a web page that lets the user unbind a device held by another account. onCreate sets up
 * the title bar and container, then calls initWebView. loadInitialUrl seeds the WebView's cookies
 * with host, token and client id, registers a JavaScript bridge, and loads the unbind page with
 * language, device id and a light or dark theme in its query. The page can ask the app to place a
 * call through the bridge. Back presses go to the page or its history before the screen is left.
 */
package com.zendanor.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.base.BaseBrowserActivity;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBinding;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LanguageUtil;

public class DevUnbindActivity extends BaseBrowserActivity {

    private ActivityTitleEmptyForWebviewBinding binding;

    String deviceId;

    public static void start(Context context,String deviceId){
        Intent intent = new Intent(context,DevUnbindActivity.class);
        intent.putExtra("device_id",deviceId);
        context.startActivity(intent);
    }

    class JavascriptBridge {

        @JavascriptInterface
        public void callPhone(String tel) {
            showCallPhone(tel);
        }
    }

    /**
     * WebView runs bridge methods on its own background thread, so the work is posted to the UI
     * thread.
     */
    private void showCallPhone(String phoneNumber){
        runOnUiThread(new CallPhoneRunnable(this,phoneNumber));
    }

    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the new values are set, and the flush at the end
        // writes them to storage so the page loaded right after can send them.
        cookieManager.removeSessionCookies(new CookieRemoveCallback(this));
        String velravikHostAddr = DnsParseManager.getInstance().getCmsHost();
        String token = UserCache.getCache().getUser().getToken();
        String clientId = VelravikApplication.getInstance().getClientId();
        Log.e(TAG, "velravikHostAddr = " + velravikHostAddr + " ， buildConfigClientId = " + clientId);
        String domain = "g.webhost.example";
        cookieManager.setCookie(domain, "os=1");
        cookieManager.setCookie(domain, "udh_host_addr=" + velravikHostAddr);
        cookieManager.setCookie(domain, "token=" + token);
        cookieManager.setCookie(domain, "client_id=" + clientId);
        cookieManager.flush();
    }

    @Override
    public void onBackPressed() {
        // Back is handled at three levels: when controlsBack is set the press goes to the page,
        // otherwise WebView history is popped, and only with no history left does the activity
        // handle it.
        if (controlsBack) {
            Log.d(TAG, "onClickBack, web control back");
            clickWebBackButton();
        } else {
            if (webView.canGoBack()) {
                Log.d(TAG, "onClickBack, webview.canGoBack()");
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_title_empty_for_webview);
        // container is assigned before initWebView runs at the end of onCreate.
        container = binding.webContainer;
        binding.titleBar.tvTitle.setText(getString(R.string.bond_by_others));
        // The "device_id" key matches the one written in start.
        deviceId = getIntent().getStringExtra("device_id");
        binding.titleBar.imgBack.setOnClickListener(new DevUnbindBackListener(this));
        binding.titleBar.imgMore.setImageResource(com.velravik.cloud.R.drawable.icon_more_black);
        binding.titleBar.imgMore.setVisibility(View.VISIBLE);
        binding.titleBar.imgMore.setOnClickListener(new DevUnbindOfflineListener(this));
        initWebView();
    }

    @Override
    protected void loadInitialUrl(WebView webView) {
        // Cookies and the bridge are set up before loadUrl so the first page request already
        // carries them.
        syncCookies();
        webView.addJavascriptInterface(new JavascriptBridge(), "JavaScriptClass");
        // Chinese locales get "zh-hans" and every other locale gets "en".
        String lang = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans" : "en";
        String theme = "light";
        // Masking uiMode keeps only the night bits. NIGHT_YES gives "dark", while NIGHT_NO and
        // NIGHT_UNDEFINED keep "light"; with night mode on, for example, the query carries
        // theme=dark.
        switch (VelravikApplication.getInstance().getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                theme = "dark";
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                theme = "light";
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                theme = "light";
                break;
        }
        //语言适配
        url = "https://g.webhost.example/web/app/device-setup-web-hilink/index.html#/unbind?" +
                "lang=%s" +
                "&device_id=%s" +
                "&theme=%s";
        // Fills the three %s in order; an English system in night mode yields a query ending in
        // lang=en&device_id=...&theme=dark.
        url = String.format(url, lang, deviceId, theme);
        if (TextUtils.isEmpty(url)) { //不支持的设备
            Log.e(TAG, "unsupported device series " + deviceId);
        } else {
            Log.e(TAG, "url = " + url);
            webView.loadUrl(url);
        }
    }
}
