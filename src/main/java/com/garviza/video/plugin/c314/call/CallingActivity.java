/*
 * Shows a call screen for one device. start() puts the device id into the launch intent, and
 * onCreate reads it back and places a CallingVideoFragment for that id in the video container. The
 * activity's own call status TextView is handed to that fragment, which writes the call duration
 * into it.
 */
package com.garviza.video.plugin.c314.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.params.DeviceCategory;

public class CallingActivity extends BaseActivity {
    @BindView(R.id.call_status)
    TextView tvCallStatus;
    private String devId;
    private CallingVideoFragment fragment;

    /**
     * Any Context can launch this screen; if the caller passes null, readDevId gets null back.
     */
    public static void start(Context caller, String devId) {
        Intent intent = new Intent(caller, CallingActivity.class);
        intent.putExtra("devId", devId);
        caller.startActivity(intent);

    }

    private void readDevId() {
        devId = getIntent().getStringExtra("devId");
    }

    private void showCallingFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = CallingVideoFragment.newInstance(devId, DeviceCategory.ONLINE_IPC);
        // replace swaps out any fragment already in the container, such as one restored after the
        // activity is recreated.
        fragmentTransaction.replace(R.id.video_main, fragment);
        fragmentTransaction.commitAllowingStateLoss();
        // This only stores the reference, because the commit runs later and the fragment's views
        // do not exist yet.
        fragment.setStatusView(tvCallStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        // Binding must come before showCallingFragment, because that method passes tvCallStatus to
        // the fragment.
        ButterKnife.bind(this);
        readDevId();
        showCallingFragment();
    }
}
