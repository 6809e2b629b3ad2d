/*
 * Turns a camera's timed cruise on or off and shows its plan, with each request on channel 1
 * through the device SDK and each answer handled on the main thread. The screen is built in code:
 * a switch, a text line and a button that opens CruisePlanActivity for a result. The switch stays
 * disabled until the current status is read, and only then gets its listener. A failed write puts
 * the switch back without firing the listener, and a successful save in the editor reloads the
 * plan.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetCruiseStatusRequest;
import com.velravik.sdk.device.service.request.SetCruiseStatusRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Timed cruise: switches it on and off and shows the plan, which opens in the plan editor.
 */
public class TimingCruiseActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the plan editor, matched again in onActivityResult.
     */
    static final int REQUEST_PLAN = 1;

    String deviceId;
    Switch cruiseSwitch;
    TextView planView;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TimingCruiseActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        cruiseSwitch = new Switch(this);
        cruiseSwitch.setText(R.string.timing_cruise);
        // Disabled until the status arrives, so the user can't toggle a state that isn't known
        // yet.
        cruiseSwitch.setEnabled(false);
        planView = new TextView(this);
        planView.setPadding(0, 32, 0, 32);
        Button editButton = new Button(this);
        editButton.setText(R.string.cruise_invailde_time_title);
        editButton.setOnClickListener(v -> CruisePlanActivity.start(this, REQUEST_PLAN, deviceId));
        content.addView(cruiseSwitch);
        content.addView(planView);
        content.addView(editButton);
        setContentView(content);
        Velravik.get().getDeviceSdk().command()
                .getCruiseStatus(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetCruiseStatusRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Status 1 means on; any other value shows as off.
                    cruiseSwitch.setChecked(response.getStatus() == 1);
                    // The listener is attached after setChecked, so the loaded value isn't sent
                    // back to the camera as a write.
                    cruiseSwitch.setOnCheckedChangeListener(this);
                    cruiseSwitch.setEnabled(true);
                }, throwable -> ToastUtil.show(this, R.string.get_cruise_config_failed));
        loadPlan();
    }

    void loadPlan() {
        Velravik.get().getDeviceSdk().command()
                .getCruisePlan(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new GetCruisePlanRequest(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    CruisePlan[] plans = response.getPlans();
                    // Only the first plan is shown, as "start - end"; a null or empty list shows
                    // the no-plan text.
                    planView.setText(plans == null || plans.length == 0 ? getString(R.string.no_cruise_plan)
                            : plans[0].getStart_time() + " - " + plans[0].getEnd_time());
                }, throwable -> ToastUtil.show(this, R.string.get_cruise_config_failed));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends 1 for on and 0 for off.
        Velravik.get().getDeviceSdk().command()
                .setCruiseStatus(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetCruiseStatusRequest(1, isChecked ? 1 : 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                    ToastUtil.show(this, R.string.set_cruise_config_failed);
                    // The listener is detached while the switch is restored, so the revert doesn't
                    // send a second write, and is then attached again.
                    cruiseSwitch.setOnCheckedChangeListener(null);
                    cruiseSwitch.setChecked(!isChecked);
                    cruiseSwitch.setOnCheckedChangeListener(this);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor returned EXTRA_PLAN_SUCCESS as true; a cancel with null
        // data or a false flag keeps the current text.
        if (requestCode == REQUEST_PLAN && data != null && data.getBooleanExtra(CruisePlanActivity.EXTRA_PLAN_SUCCESS, false)) {
            loadPlan();
        }
    }
}
