/*
 * Shows the offline screen reached while binding a device: onCreate inflates the layout and then
 * fills the title bar, whose right icon opens OfflineSettingActivity and whose title shows the
 * application's product name. The back icon and the system back key both go through the
 * onBackPressed override, so the cache is cleared on either way out.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.OfflineSettingActivity;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.AppCacheUtil;

public class BindDeviceOfflineActivity extends BaseActivity{

    /**
     * Starts this screen with a bare intent; the activity reads no extras, so callers pass nothing
     * else.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindDeviceOfflineActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because each findViewById here looks up views in the layout
     * that call sets.
     */
    private void setupTitleBar() {
        ImageView ivShare = (ImageView) findViewById(R.id.img_title_right);
        ivShare.setImageResource(R.drawable.icon_more_black);
        ivShare.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(view -> OfflineSettingActivity.start(this));
        ImageView back = (ImageView) findViewById(R.id.img_titlebar_left);
        back.setOnClickListener(view -> onBackPressed());
        TextView title = (TextView) findViewById(R.id.tv_titlebar_title);
        String productInfoPath = VelravikApplication.getInstance().getProductName();
        title.setText(null == productInfoPath ? "" : productInfoPath);
    }

    /**
     * Back clears the app cache here before the default back handling.
     */
    @Override
    public void onBackPressed() {
        AppCacheUtil.clearCache();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_offline);
        setupTitleBar();
    }
}
