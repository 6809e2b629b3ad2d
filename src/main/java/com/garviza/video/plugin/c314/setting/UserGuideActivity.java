/*
 * Shows a device's user guide in a web view. start() puts the device id into the launch Intent.
 * onCreate then inflates the data-bound layout, stores its web container in the inherited
 * container field, sets the title and back button, and calls initWebView(). loadInitialUrl loads
 * the guide address given by ProductFeature, and the device id only appears in the log line
 * written when no address is configured.
 */
package com.garviza.video.plugin.c314.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.base.BaseBrowserActivity;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.ActivityTitleEmptyForWebviewBinding;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.sdk.utils.device.ProductFeature;

public class UserGuideActivity extends BaseBrowserActivity {

    /**
     * Created by DataBindingUtil in onCreate and used to reach the title bar and web container
     * views.
     */
    private ActivityTitleEmptyForWebviewBinding binding;

    /**
     * Read from the "device_id" extra in onCreate; it is null when the activity is launched
     * without that extra.
     */
    String deviceId;

    /**
     * The extra key must match the one onCreate reads, or deviceId ends up null.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, UserGuideActivity.class);
        starter.putExtra("device_id", deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_title_empty_for_webview);
        // The container is set from the inflated layout before initWebView() runs, so the layout
        // already exists at that point.
        container = binding.webContainer;
        binding.titleBar.tvTitle.setText(getResources().getString(R.string.the_instructions));
        deviceId = getIntent().getStringExtra("device_id");
        // The title-bar back arrow goes through onBackPressed(), so it behaves the same as the
        // system back key.
        binding.titleBar.imgBack.setOnClickListener(view -> onBackPressed());
        initWebView();
    }

    @Override
    protected void loadInitialUrl(WebView webView) {
        // The url field is assigned even when the value is empty, so it keeps whatever
        // ProductFeature returned.
        url = ProductFeature.get().getUrlUserGuide();
        // A null or empty address only logs an error with the device id; no page is loaded.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "unsupported device series " + deviceId);
            return;
        }
        webView.loadUrl(url);
    }


    /**
     * Picks a guide address by matching model exactly against a fixed set of series. The language
     * tag comes from whether the app locale is Chinese, and its spelling differs per branch, for
     * example a Chinese tag or English. The given model string is put into the path.
     */
    @Deprecated
    private String getGuideUrl(String model, Device device) {
        if (TextUtils.equals(model, "hq3")) {
            return "https://docs.vendor-a.example/app-web/brand/user-guide/" + model + "/index.html?lang="
                    + (LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-Hans" : "en");
        } else if (TextUtils.equals(model, "hq1_hq5")) {
            return "https://docs.vendor-a.example/brand/doc/user_guide/hq1"
                    + (LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "/zh-CN" : "/en-US")
                    + "/index.html";
        } else if (TextUtils.equals(model, "hq5c2_5k")) {
            String lang = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans"
                    : "en";
            if (DeviceHelper.is2KDevice(device)) {
                if (!model.contains("2_5k")) {
                    model = model + "2_5k";
                }
            }
            Log.w(TAG, "deviceSeries =" + model);
            return "https://docs.vendor-b.example/app-web/brand/user-guide/" + model + "/index.html?lang=" + lang;
        } else if (TextUtils.equals(model, "gd01")) {
            String lang = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans"
                    : "en";
            Log.w(TAG, "deviceSeries =" + model);
            return "https://docs.vendor-b.example/app-web/brand/user-guide/gd01/index.html?lang=" + lang;
        } else if (TextUtils.equals(model, "gd02")) {
            String lang = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans"
                    : "en";
            Log.w(TAG, "deviceSeries =" + model);
            return "https://docs.vendor-b.example/app-web/brand/user-guide/gd02/index.html?lang=" + lang;
        } else {
            // For any other model, a 2K device gets "2k" appended unless the name already contains
            // it: "abc" becomes "abc2k", while "abc2k" stays unchanged.
            String lang = LanguageUtil.isChineseSystem(VelravikApplication.getInstance().getLocale()) ? "zh-hans"
                    : "en";
            if (DeviceHelper.is2KDevice(device)) {
                if (!model.contains("2k")) {
                    model = model + "2k";
                }
            }
            return "https://docs.vendor-b.example/app-web/brand/user-guide/" + model + "/index.html?lang=" + lang;
        }
    }

}
