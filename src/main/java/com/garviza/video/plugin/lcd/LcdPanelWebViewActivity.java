/*
 * Shows the terms of service or the privacy policy in landscape, using a WebView built at runtime
 * and placed inside a frame of the layout. Callers use openPrivacyPolicy or openTermsOfService,
 * which pass a type through the intent. onCreate reads that type and picks the title and a Chinese
 * or English page. It must create the WebView, add it to the frame and configure it before
 * loading; if creation fails, the screen stays empty and webView stays null.
 */
package com.garviza.video.plugin.lcd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.LanguageUtil;
import com.zendanor.video.base.context.BaseActivity;

import java.lang.reflect.Method;

@SuppressLint("NonConstantResourceId")
public class LcdPanelWebViewActivity extends BaseActivity {
    private static final String TAG = "LcdPanelWebViewAc";

    /**
     * Intent extra key that holds one of the two TYPE_ values.
     */
    public static final String CONTENT_TYPE_KEY = "INTENT_INT_KEY_CONTENT_TYPE";
    public static final int TYPE_TERMS_OF_SERVICE = 0;
    public static final int TYPE_PRIVACY_POLICY = 1;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.webview_frame)
    FrameLayout webViewFrame;

    /**
     * Not bound by ButterKnife; initWebView creates it, and it stays null until then or if
     * creation fails.
     */
    WebView webView;

    public static void openPrivacyPolicy(Context context) {
        launch(context, TYPE_PRIVACY_POLICY);
    }

    public static void openTermsOfService(Context context) {
        launch(context, TYPE_TERMS_OF_SERVICE);
    }

    private static void launch(Context context, int type) {
        Intent intent = new Intent(context, LcdPanelWebViewActivity.class);
        intent.putExtra(CONTENT_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @SuppressLint("PrivateApi")
    private Context createNormalContext(Context context) {
        Context normalContext;
        try {
            Method method = Context.class.getMethod("createCredentialProtectedStorageContext");
            normalContext = (Context) method.invoke(context);
            Log.i(TAG, "reflectCreateNormalContext, success");
        } catch (Exception e) {
            Log.e(TAG, "reflectCreateNormalContext, ex=", e);
            normalContext = context;
        }
        return normalContext;
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Pages get no access to local files, content providers or location.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(false);
        settings.setGeolocationEnabled(false);

        // Removes these three named JavaScript interfaces from the WebView so that loaded pages
        // cannot call them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Fully transparent, so the layout background shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new LcdPanelWebViewClient(this));

        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webView.setOnLongClickListener(v -> true);
    }

    private boolean initWebView() {
        // The first attempt uses the activity itself. Only an IllegalArgumentException leads to a
        // second attempt with the reflected context, and a failure there returns false.
        try {
            webView = new WebView(this);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "initWebView, context maybe error", e);
            try {
                webView = new WebView(createNormalContext(this));
            } catch (Exception e2) {
                Log.e(TAG, "initWebView, failed", e2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history; it leaves the activity only when there is
        // no earlier page or no WebView at all.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleLeft() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcd_panel_webview);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (!initWebView()) {
            Log.e(TAG, "onCreate, initWebView, failed");
            return;
        }
        // The WebView is sized to fill the whole frame.
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webViewFrame.addView(webView, lps);
        configureWebView();

        // A missing extra or any unknown type shows the terms of service.
        int type = getIntent().getIntExtra(CONTENT_TYPE_KEY, TYPE_TERMS_OF_SERVICE);
        // The system language picks the page variant: Chinese for a Chinese system, English
        // otherwise.
        boolean isChinese = LanguageUtil.isChineseSystem(this);
        switch (type) {
            case TYPE_PRIVACY_POLICY:
                tvTitle.setText(R.string.privacy_policy);

                if (isChinese) {
                    webView.loadUrl("https://www.vendor.example/policies/privacy/index.html");
                } else {
                    webView.loadUrl("https://www.vendor.example/policies/privacy/en/index.html");
                }

                break;
            case TYPE_TERMS_OF_SERVICE:
            default:
                tvTitle.setText(R.string.term_of_service);
                if (isChinese) {
                    webView.loadUrl("https://www.vendor.example/policies/term/index.html");
                } else {
                    webView.loadUrl("https://www.vendor.example/policies/term/en/index.html");
                }

                break;
        }
    }
}
