/*
 * Screen that shows and edits a device's sleep plan. onResume fetches the plan through
 * SleepPlanPresenterImpl; the success callback turns the response into a SleepPlanModel plus a
 * SleepPlan copy for editing, and refreshSleepPlanView paints the toggle and hour range. Flipping
 * the toggle (SleepRecognizeListener) or returning edited times from TimePlanActivity updates the
 * shared model and sends it back to the device. sleepPlan stays null until the first fetch
 * answers, and the toggle listener ignores changes until then.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.HMLoadingAnimView;
import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Arrays;

public class SleepManageActivity extends BaseActivity implements SleepPlanView {
    static final String TAG = SleepManageActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to recognise the result from TimePlanActivity.
     */
    private static final int TIME_PLAN_REQUEST_CODE = 2311;
    String deviceId;
    private Device device;

    /**
     * Model sent to the device; it is package-private so SleepRecognizeListener can update it.
     */
    SleepPlanModel sleepPlan;
    /**
     * Serializable copy of the times and day switches, passed to and returned from
     * TimePlanActivity.
     */
    private SleepPlan planBean;

    @BindView(R.id.toggle_sleep_recognize)
    SwitchButton sleepRecognizeToggle;
    @BindView(R.id.sleep_plan_time_layout)
    LinearLayout sleepPlanTimeLayout;
    @BindView(R.id.slee_plan_timer_rl)
    RelativeLayout sleepPlanRl;
    @BindView(R.id.slee_plan_timer_tv)
    TextView sleepPlanTv;
    @BindView(R.id.tv_titlebar_title)
    TextView msgTitle;
    @BindView(R.id.sleep_status_progress)
    HMLoadingAnimView sleepProgress;
    @BindView(R.id.sleep_status_reload)
    TextView sleepReload;

    SleepPlanPresenter presenter;
    private CompoundButton.OnCheckedChangeListener recognizeListener;
    LoadingStateController loadingController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sleep);
        ButterKnife.bind(this);
        initViews();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device is looked up again on every resume, and the click handlers test this field
        // before acting.
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            // Without a device no fetch runs, and the loading controller is put in the same state
            // that showError uses.
            loadingController.setState(loadingController, 2);
            LogUtil.e("sleep manage getSleepPlan", "error device == null");
        } else {
            presenter.getSleepPlan(deviceId, 1);
        }
    }

    public void initPresenter() {
        presenter = new SleepPlanPresenterImpl(this);
        // The same listener instance is kept so that refreshSleepPlanView can detach and reattach
        // it.
        recognizeListener = new SleepRecognizeListener(this);
        sleepRecognizeToggle.setOnCheckedChangeListener(recognizeListener);

    }

    public void initViews() {
        msgTitle.setText(R.string.plan_off_device);
        // The device id comes from the extra that start() puts into the intent.
        deviceId = getIntent().getStringExtra("device_id");
        loadingController = new LoadingStateController(sleepProgress, sleepRecognizeToggle, sleepReload);
        sleepPlanTimeLayout.setVisibility(View.GONE);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SleepManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.sleep_status_reload)
    void onSleepReload() {
        if (device != null) {
            // Puts the controller into state 0 before retrying the fetch; with no device the
            // reload tap does nothing.
            loadingController.setState(loadingController, 0);
            presenter.getSleepPlan(deviceId, 1);
        }
    }

    @Override
    public void onSetSleepPlanSuccess() {
        LogUtil.d(TAG, "onSetSleepPlanSuccess");
        // Repaints from the local model, which already holds the values just sent.
        refreshSleepPlanView(sleepPlan);
        ToastUtil.show(this, getString(R.string.setting_sleep_plan_set_success));
    }

    @SuppressLint("DefaultLocale")
    private void refreshSleepPlanView(SleepPlanModel sleepPlan) {
        final boolean enabled = sleepPlan.isEnabled();
        loadingController.setState(loadingController, 1);
        // Detaching the listener stops setChecked from firing SleepRecognizeListener, which would
        // send another save request for a change that came from the device.
        sleepRecognizeToggle.setOnCheckedChangeListener(null);
        sleepRecognizeToggle.setChecked(enabled);
        sleepRecognizeToggle.setOnCheckedChangeListener(recognizeListener);
        int startTimeSec = sleepPlan.getStartTime();
        int endTimeSec = sleepPlan.getEndTime();
        // Seconds are rounded to whole hours. For example, 5400 s gives 1.5, rounded to 2, and
        // 82800 s gives 23.
        int startTimeInHour = Math.round(startTimeSec / 60F / 60);
        int endTimeInHour = Math.round(endTimeSec / 60F / 60);
        String hourText = getString(R.string.hour);
        // An end hour not after the start hour falls on the next day
        String morrowText = endTimeInHour > startTimeInHour ? "" : getString(R.string.morrow);
        // With start 22 and end 6, the text reads the start hour, a dash, the morrow label, then
        // the end hour; when the end hour is after the start hour, the morrow label is empty.
        sleepPlanTv.setText(String.format("%d %s -%s %d %s", startTimeInHour, hourText, morrowText, endTimeInHour, hourText));
        if (enabled) {
            sleepPlanTimeLayout.setVisibility(View.VISIBLE);
        } else {
            sleepPlanTimeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSleepPlanSuccess(GetShutdownConfResponse response) {
        LogUtil.d(TAG, "onGetSleepPlanSuccess response = " + response);
        // Replaces the model on each successful fetch, then mirrors it into planBean before
        // painting.
        sleepPlan = new SleepPlanModel(response);
        updateBean(sleepPlan);
        refreshSleepPlanView(sleepPlan);
    }

    @Override
    public void onGetSleepPlanFail() {
        // After a failed fetch, the model is built from the toggle's current state and planBean is
        // reset, so a later toggle or time edit still has something to send.
        sleepPlan = new SleepPlanModel(sleepRecognizeToggle.isChecked());
        planBean = new SleepPlan();
        showError();
        ToastUtil.show(this, getString(R.string.setting_sleep_plan_get_fail));
        LogUtil.e(TAG, "onGetSleepPlanFail");
    }

    @Override
    public void onSetSleepPlanFail() {
        showError();
        ToastUtil.show(this, getString(R.string.setting_sleep_plan_set_fail));
        LogUtil.e(TAG, "onSetSleepPlanFail");
    }

    public void showError() {
        LogUtil.e(TAG, "showError");
        sleepPlanTimeLayout.setVisibility(View.GONE);
        loadingController.setState(loadingController, 2);
    }

    @OnClick(R.id.slee_plan_timer_rl)
    void onSleepPlanTimer() {
        LogUtil.e(TAG, "onSleepPlanTimer sleepPlanBean = " + planBean);
        if (device != null) {
            // planBean may still be null here, in which case TimePlanActivity starts from a fresh
            // SleepPlan.
            TimePlanActivity.start(this, TIME_PLAN_REQUEST_CODE, planBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TIME_PLAN_REQUEST_CODE) {
            // TimePlanActivity always finishes with RESULT_OK, so the modified flag decides
            // whether anything changed.
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean modified = data.getBooleanExtra(TimePlanActivity.EXTRA_PLAN_MODIFIED, false);
                if (modified) {
                    SleepPlan bean = (SleepPlan) data.getSerializableExtra(TimePlanActivity.EXTRA_SLEEP_PLAN_BEAN);
                    if (bean != null && sleepPlan != null) {
                        planBean = bean;
                        // The model is updated and repainted before the save, so the screen shows
                        // the new range at once; a failed save calls onSetSleepPlanFail, which
                        // hides the hours but leaves the new values in the model.
                        sleepPlan.setStartTime(bean.startTimeSeconds);
                        sleepPlan.setEndTime(bean.endTimeSeconds);
                        sleepPlan.setDaySwitches(bean.daySwitches);
                        refreshSleepPlanView(sleepPlan);
                        presenter.setSleepPlan(deviceId, sleepPlan.toRequest());
                    }
                }
            }
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    private void updateBean(SleepPlanModel data) {
        if (planBean == null) {
            planBean = new SleepPlan();
        }
        planBean.setStartTimeSeconds(data.getStartTime());
        planBean.setEndTimeSeconds(data.getEndTime());
        // The day-switch array is copied so that edits to the bean never change the model's array.
        planBean.daySwitches = Arrays.copyOf(data.getDaySwitches(), data.getDaySwitches().length);
        LogUtil.d(TAG, "updateBean bean = ", planBean);
    }

}
