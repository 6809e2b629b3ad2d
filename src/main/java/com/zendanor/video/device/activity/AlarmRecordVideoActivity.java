/*
 * Opens a screen that plays one alarm message's cloud recording: start puts the device id and the
 * message into the intent, and onCreate reads them back under the same keys and hands them to
 * WarnRecordFragment.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.videotype.WarnRecordFragment;

/**
 * Plays the cloud recording of one alarm message in WarnRecordFragment.
 */
public class AlarmRecordVideoActivity extends BaseActivity {

    public static void start(Context context, String deviceId, PushMsg pushMsg) {
        Intent intent = new Intent(context, AlarmRecordVideoActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("pushMsg", pushMsg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local record layout is reused; its portrait title bar is hidden and the fragment
        // goes into fl_fragment.
        setContentView(R.layout.activity_local_record_video);
        findViewById(R.id.rl_portrait_title_bar).setVisibility(android.view.View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This runs on every creation, so after a recreation replace swaps any restored fragment
        // for a new one built from the same extras.
        ft.replace(R.id.fl_fragment, WarnRecordFragment.newInstance(getIntent().getStringExtra("deviceId"), DeviceCategory.CLOUD,
                (PushMsg) getIntent().getSerializableExtra("pushMsg")));
        ft.commitAllowingStateLoss();
    }
}
