/*
 * A screen built as a single TextView. It shows a loading text, asks the host's SmarthomeManager2
 * for the camera list of the device id in the "device_id" extra, and then shows the host's raw
 * response or a retry message. The activity is its own ICallback.
 */
package com.garviza.video.plugin.c314.setting.dvkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.zendanor.video.base.context.BaseActivity;

import app.VelravikApplication;

/**
 * Shows the host's list of cameras that the phone can use as its own camera (DV kit), asked of
 * the host for this device.
 */
public class DeviceDvKitManageActivity extends BaseActivity implements ICallback {

    TextView listView;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceDvKitManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new TextView(this);
        listView.setPadding(48, 48, 48, 48);
        listView.setText(R.string.loading);
        setContentView(listView);
        // This activity is passed as the callback, so its onSuccess or onFailure updates the text.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                .getCameraList(this, getIntent().getStringExtra("device_id"));
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        // The text is set through runOnUiThread, so it changes on the main thread whichever thread
        // the host calls from; the response is shown as it is.
        runOnUiThread(() -> listView.setText(response));
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        // The error code and message are not shown, only the retry text.
        runOnUiThread(() -> listView.setText(R.string.please_retry));
    }
}
