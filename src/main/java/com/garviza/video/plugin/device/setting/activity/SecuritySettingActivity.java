/*
 * Shows the security settings of the device whose id arrives in the intent. Tapping a row opens
 * house guard, faces or share management for that id. start() stores the id under "device_id",
 * onCreate reads it after binding the views, and each handler passes it on unchanged.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.FaceDecorateActivity;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.zendanor.video.base.context.BaseActivity;

/**
 * Security settings of one device: house guard, faces and sharing, each on its own screen.
 */
public class SecuritySettingActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView title;

    /**
     * Null when the activity was started without the "device_id" extra. The handlers pass it on as
     * it is.
     */
    String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SecuritySettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_security);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // title stays null before this call.
        ButterKnife.bind(this);
        title.setText(R.string.setting2_security_setting);
        deviceId = getIntent().getStringExtra("device_id");
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.s2_security_house_guard_rl)
    void onClickHouseGuard() {
        HouseGuardSettingActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_security_face_rl)
    void onClickFace() {
        FaceDecorateActivity.start(this, deviceId);
    }

    @OnClick(R.id.s2_security_share_rl)
    void onClickShare() {
        ShareManagementActivity.start(this, deviceId);
    }
}
