/*
 * Shows the recording settings of the device whose id arrives in the intent, and opens a
 * sub-screen for each tapped row. start() stores the id under "device_id" and onCreate reads it
 * back. Each click handler passes that same id on, so a screen started without the extra passes
 * null. The local row chooses its screen from the cached device.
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
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseActivity;

/**
 * Recording settings of one device: its cloud service and its local recordings.
 */
public class RecordingSettingActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView title;

    /**
     * Read from the "device_id" extra in onCreate. Every click handler passes it on unchanged.
     */
    String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, RecordingSettingActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_recording);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // title stays null before this call.
        ButterKnife.bind(this);
        title.setText(R.string.setting2_recording_setting);
        deviceId = getIntent().getStringExtra("device_id");
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.s2_recording_cloud_rl)
    void onClickCloudService() {
        CloudServiceSettingActivity.start(this, deviceId);
    }

    /**
     * DZ4K devices have their own local record screen; the others use the DZ01 one.
     */
    @OnClick(R.id.s2_recording_local_rl)
    void onClickLocalRecord() {
        // When the cache returns null, the else branch runs, so a device missing from the cache
        // also gets the DZ01 screen.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null && DeviceHelper.isDZ4KDevice(device)) {
            LocalRecordManageActivity.launch(this, deviceId);
        } else {
            LocalRecordManageActivityDZ01.start(this, deviceId);
        }
    }
}
