/*
 * Shows a landscape About screen with the plugin version, plus entries that open the terms of
 * service or the privacy policy in LcdPanelWebViewActivity. The title bar back button goes through
 * onBackPressed.
 */
package com.garviza.video.plugin.lcd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class LcdPanelAboutActivity extends BaseActivity {
    private static final String TAG = LcdPanelAboutActivity.class.getSimpleName();
    @BindView(R.id.tv_plugin_version)
    TextView tvPluginVersion;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    /**
     * Launches this screen from the given context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LcdPanelAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.item_privacy)
    void onClickPrivacy() {
        LcdPanelWebViewActivity.openPrivacyPolicy(this);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        onBackPressed();
    }

    @OnClick(R.id.item_tos)
    void onClickTos() {
        LcdPanelWebViewActivity.openTermsOfService(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcd_panel_about);
        ButterKnife.bind(this );
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The bound fields are filled only after ButterKnife.bind; before that call,
        // tvPluginVersion and tvTitle are null. The version string is passed as the argument of
        // the plugin_version_template format resource.
        tvPluginVersion.setText(getString(R.string.plugin_version_template, "1.0.02.10"));
        tvTitle.setText(R.string.about);
    }
}
