/*
 * Displays a single text view holding the motion and sound detection levels of channel 1 of the
 * device named by the "device_id" extra. It asks the camera once in onCreate and writes the
 * answer, or a failure message, into that view on the main thread. The request is dropped in
 * onDestroy.
 */
package com.zendanor.video.settings.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows the camera's alarm detection: the motion and the sound detection sensitivity, read from
 * the camera.
 */
public class SettingSecurityActivity extends BaseActivity {

    TextView alarmView;
    private Subscription alarmSubscription;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingSecurityActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alarmView = new TextView(this);
        // setPadding takes pixels, so the margin's real size varies with screen density.
        alarmView.setPadding(48, 48, 48, 48);
        alarmView.setText(R.string.loading);
        setContentView(alarmView);
        GetAlarmRequest request = new GetAlarmRequest();
        request.setCh_no(1);
        // getDevice is called before any request, so the device must already be in DeviceCache
        // under this id.
        alarmSubscription = Velravik.get().getDeviceSdk().command()
                .getAlarm(DeviceCache.getInstance().getDevice(getIntent().getStringExtra("device_id")).getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> alarmView.setText(getString(R.string.security_alarm_levels,
                        String.valueOf(response.getMotion_detection()), String.valueOf(response.getOpensound_detection()))),
                        throwable -> alarmView.setText(R.string.set_status_failed));
    }

    @Override
    protected void onDestroy() {
        if (alarmSubscription != null) {
            // Unsubscribing keeps a late answer from writing into the view of a destroyed
            // activity.
            alarmSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
