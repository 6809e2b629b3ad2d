/*
 * Shows a single motion tracking switch, kept disabled until the presenter reports the camera's
 * status through onMotionTrackStatus. A toggle disables the switch and asks the presenter to set
 * the new status. A success reply comes back through onMotionTrackStatus and re-enables the
 * switch. An error shows a toast and flips the switch back. The checked-change listener is
 * attached only after a status arrives, and it is detached around every change made from code, so
 * only a user toggle sends a command.
 */
package com.zendanor.video.settings.configure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.configure.motiontrack.MotionTrackView;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenter;
import com.zendanor.video.settings.configure.presenter.ConfigurePresenterImpl;
import com.zendanor.video.util.ToastUtil;

/**
 * The device's configuration page: the motion tracking switch, read from and written to the
 * camera through ConfigurePresenter.
 */
public class ConfigureActivity extends BaseActivity implements MotionTrackView {
    String deviceId;
    Switch motionTrackSwitch;
    ConfigurePresenter presenter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ConfigureActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);
        deviceId = getIntent().getStringExtra("deviceId");
        findViewById(R.id.img_titlebar_left).setOnClickListener(v -> finish());
        motionTrackSwitch = findViewById(R.id.switch_motion_track);
        motionTrackSwitch.setEnabled(false);
        presenter = new ConfigurePresenterImpl(this);
        presenter.loadConfigure(deviceId);
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = (button, checked) -> {
        button.setEnabled(false);
        presenter.setMotionTrack(deviceId, checked ? MotionTrackStatus.OPEN : MotionTrackStatus.CLOSE);
    };

    @Override
    public void onMotionTrackStatus(MotionTrackStatus status) {
        // Detaching first stops setChecked from firing the listener and sending the status just
        // received back to the camera.
        motionTrackSwitch.setOnCheckedChangeListener(null);
        motionTrackSwitch.setChecked(status == MotionTrackStatus.OPEN);
        motionTrackSwitch.setOnCheckedChangeListener(switchListener);
        motionTrackSwitch.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        ToastUtil.show(this, R.string.set_status_failed);
        // After a failed set, the switch shows the rejected choice, so the opposite status
        // restores the previous one: checked means the set to OPEN failed, so CLOSE is shown.
        onMotionTrackStatus(motionTrackSwitch.isChecked() ? MotionTrackStatus.CLOSE : MotionTrackStatus.OPEN);
    }

    @Override
    public void hideLoading() {
    }
}
