/*
 * Builds its screen in code: a RadioGroup with one button per entry of MODES, with the mode passed
 * in the intent pre-checked. A checked change maps the button id back to a mode and sends it to
 * the camera. Success closes the activity; failure only shows a toast and leaves the screen open
 * for another pick.
 */
package com.zendanor.video.settings.configure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.SetIrNightRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.configure.irnight.IrNightState;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Picks the camera's night vision mode: auto, on or off. A pick is sent to the camera at once;
 * the screen closes when the camera has taken it.
 */
public class IRNightActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * MODES and LABELS are parallel arrays: index i of one goes with index i of the other, so both
     * must change together.
     */
    private static final IrNightState[] MODES = {IrNightState.AUTO, IrNightState.ON, IrNightState.OFF};
    private static final int[] LABELS = {R.string.auto, R.string.on, R.string.off};

    String deviceId;
    RadioGroup modeGroup;

    public static void start(Context context, String deviceId, int mode) {
        Intent intent = new Intent(context, IRNightActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        // A missing or unknown mode becomes EMPTY, which no entry of MODES matches, so no button
        // starts checked.
        IrNightState current = IrNightState.valueOf(getIntent().getIntExtra("mode", IrNightState.EMPTY.intVal()));
        modeGroup = new RadioGroup(this);
        modeGroup.setPadding(48, 48, 48, 48);
        for (int i = 0; i < MODES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, and onCheckedChanged subtracts 1 to index MODES: the third button
            // has id 3, which gives MODES[2], OFF, sent as 2.
            button.setId(i + 1);
            button.setText(LABELS[i]);
            button.setChecked(MODES[i] == current);
            modeGroup.addView(button);
        }
        // The listener is attached after the initial setChecked calls, so the pre-checked mode is
        // not sent again.
        modeGroup.setOnCheckedChangeListener(this);
        setContentView(modeGroup);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        IrNightState mode = MODES[checkedId - 1];
        Velravik.get().getDeviceSdk().command()
                .setIrNight(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetIrNightRequest(1, mode.intVal()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> finish(), throwable -> ToastUtil.show(this, R.string.set_fail));
    }
}
