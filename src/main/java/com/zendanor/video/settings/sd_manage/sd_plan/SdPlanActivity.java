/*
 * Edits one SD-card recording plan for a device channel: its start time, end time and repeat
 * weekdays. initFromIntent fills the time fields and the working plan from the launch extras. The
 * time setters and setRepeat keep the on-screen labels and the plan object in step. onClickEnsure
 * turns the current hours and minutes into one or two plans and hands them to the presenter. When
 * multiple local plans are supported, a range whose start is not before its end is treated as
 * overnight and split in two; otherwise such a range is refused.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.RepeatPlanSelectActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.settings.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.zendanor.video.settings.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.zendanor.video.tip.TipDialog;
import com.zendanor.video.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SdPlanActivity extends BaseActivity implements SdPlanView {
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN = SdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String KEY_RECORD_NO = SdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String KEY_CHANNEL_NO = SdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";
    private static final int HOUR_MAX = 23;
    private static final int MINUTE_MAX = 59;
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;
    @BindView(R.id.img_title_right)
    ImageView imgEnsure;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    private String deviceId;
    SdPlanPresenter presenter;
    private Device device;
    private int startHour;
    private int startMinute;
    /**
     * With no plan extra, the start stays at 00:00 and the end defaults to 23:59, so a new plan
     * covers the whole day.
     */
    private int endHour = HOUR_MAX;
    private int endMinute = MINUTE_MAX;
    /**
     * plan is the working object edited on screen. originalPlan is a copy taken at launch, used
     * for change detection and overnight checks. extraPlan is the second part sent for overnight
     * ranges.
     */
    private RecordPlan plan, extraPlan, originalPlan;
    /**
     * recordNo picks the slot that the single-plan save writes to, and channelNo is sent with
     * every save.
     */
    private int recordNo, channelNo;

    /**
     * The plan is read back with getSerializableExtra, and a null plan opens the screen for a new
     * plan.
     */
    public static void start(Context context, String deviceId, RecordPlan plan, int recordNo, int channelNo) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_PLAN, plan);
        intent.putExtra(KEY_RECORD_NO, recordNo);
        intent.putExtra(KEY_CHANNEL_NO, channelNo);
        context.startActivity(intent);
    }

    /**
     * Parses the hour and minute parts of both times into minutes since midnight and reports
     * overnight when the start is not before the end. Parts that are not all digits count as zero.
     * Example: 22:00:00 to 06:00:00 gives 1320 >= 360, so the result is true. Equal times also
     * count as overnight.
     */
    private boolean isOvernight(RecordPlan plan) {
        if (plan == null)
            return false;
        String s1 = plan.getStart_time();
        String[] ss1 = s1.split(":");
        int hour1 = 0;
        int minute1 = 0;
        if (ss1 != null && ss1.length > 1) {
            String temp = ss1[0];
            if (TextUtils.isDigitsOnly(temp))
                hour1 = Integer.parseInt(temp);
            temp = ss1[1];
            if (TextUtils.isDigitsOnly(temp))
                minute1 = Integer.parseInt(temp);
        }
        String s2 = plan.getEnd_time();
        String[] ss2 = s2.split(":");
        int hour2 = 0;
        int minute2 = 0;
        if (ss2 != null && ss2.length > 1) {
            String temp = ss2[0];
            if (TextUtils.isDigitsOnly(temp))
                hour2 = Integer.parseInt(temp);
            temp = ss2[1];
            if (TextUtils.isDigitsOnly(temp))
                minute2 = Integer.parseInt(temp);
        }
        int startMinuteAll = hour1 * 60 + minute1;
        int endMinuteAll = hour2 * 60 + minute2;
        return startMinuteAll >= endMinuteAll;
    }

    /**
     * Time and repeat edits write into plan at once, so comparing it with originalPlan catches any
     * edit. For a new plan, originalPlan is null, so under the equals contract any back press asks
     * for confirmation.
     */
    private boolean isPlanChanged() {
        if (plan == null && originalPlan == null) return false;
        if (plan != null) return !plan.equals(originalPlan);
        return false;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.add_plan);
        imgEnsure.setVisibility(View.VISIBLE);
        imgEnsure.setImageResource(R.drawable.cancel_green);
    }

    private void initFromIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
        }
        String deviceId = i.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.deviceId = deviceId;
        device = DeviceCache.getInstance().getDevice(this.deviceId);

        // For an existing plan, its times fill the hour and minute fields; parts that are not all
        // digits keep the defaults. A copy is stored as originalPlan before any edit.
        Serializable serializable = i.getSerializableExtra(KEY_PLAN);
        if (serializable != null) {
            plan = (RecordPlan) serializable;
            String s = plan.getStart_time();
            String[] ss = s.split(":");
            if (ss != null && ss.length > 1) {
                String temp = ss[0];
                if (TextUtils.isDigitsOnly(temp))
                    startHour = Integer.parseInt(temp);
                temp = ss[1];
                if (TextUtils.isDigitsOnly(temp))
                    startMinute = Integer.parseInt(temp);
            }
            s = plan.getEnd_time();
            ss = s.split(":");
            if (ss != null && ss.length > 1) {
                String temp = ss[0];
                if (TextUtils.isDigitsOnly(temp))
                    endHour = Integer.parseInt(temp);
                temp = ss[1];
                if (TextUtils.isDigitsOnly(temp))
                    endMinute = Integer.parseInt(temp);
            }
            originalPlan = plan.copy();
        }
        // Both numbers default to 1 when the extras are missing.
        recordNo = i.getIntExtra(KEY_RECORD_NO, 1);
        channelNo = i.getIntExtra(KEY_CHANNEL_NO, 1);
        if (plan == null) {
            plan = new RecordPlan();
            plan.setWeek(RepeatPlan.everyday().getWeek());
        }
        List<Weekday> weekList = plan.getWeek();
        // These calls need plan to exist, because each one writes into it as well as updating a
        // label.
        setRepeat(new RepeatPlan(weekList));
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);
    }

    @Override
    public void setEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        // An end time not after the start is labelled as the next day. Example: with start 22:00
        // and end 06:00, 1320 >= 360, so the morrow prefix is shown.
        if (ProductFeature.get().isSupportMulitLocalRecordPlan() && startHour * 60 + startMinute >= endHour * 60 + endMinute)
            endTv.setText(getString(R.string.morrow) + " " + String.format("%02d:%02d", hour, minute));
        else
            endTv.setText(String.format("%02d:%02d", hour, minute));
        // The end time is stored with seconds fixed at zero, for example 06:00:00.
        plan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
    }

    @Override
    public void hideLoading() {
        // Delegates to the loading helpers of BaseActivity.
        cancelLoading();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.show(SdPlanActivity.this.getApplicationContext(), com.garviza.video.plugin.R.string.success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 90 matches the one used in onClickRepeat. Only an OK result carrying a
        // RepeatPlan updates the weekdays.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            if (serializable != null && serializable instanceof RepeatPlan) {
                setRepeat((RepeatPlan) serializable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-changes check as the title-bar back
        // button.
        onClickBack();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        if (isPlanChanged())
            new TipDialog(this).cancelable(false).message(R.string.abandon_all_changes).buttonListener(new ExitDialogListener(this)).show();
        else finish();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        // The picker opens at the current end time in 24-hour mode.
        new TimePickerDialog(this, new EndTimeSetListener(this), endHour, endMinute, true).show();
    }

    @OnClick(R.id.img_title_right)
    void onClickEnsure() {
        if (plan == null) {
            ToastUtil.show(this, R.string.not_valid_params);
            return;
        }
        // A missing weekday list falls back to the once-only repeat before saving.
        if (plan.getWeek() == null)
            plan.setWeek(RepeatPlan.once().getWeek());
        if (ProductFeature.get().isSupportMulitLocalRecordPlan()) {
            // An overnight range is saved as two plans: start to 24:00 and 00:00 to end
            if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
                // Example: 22:30 to 06:15 saves record 1 as 22:30:00 to 24:00:00 and record 2 as
                // 00:00:00 to 06:15:00, both switched on and with the same weekdays.
                plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
                plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", 24, 0));
                extraPlan = new RecordPlan();
                extraPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", 0, 0));
                extraPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
                extraPlan.setStatus_open(true);
                extraPlan.setRecord_no(2);
                extraPlan.setWeek(plan.getWeek());
            } else {
                // The former overnight part is switched off
                extraPlan = null;
                // isOvernight returns false for a null original. So only an edited plan that was
                // overnight sends a switched-off record 2, which keeps its old end time.
                if (isOvernight(originalPlan)) {
                    extraPlan = new RecordPlan();
                    extraPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", 0, 0));
                    extraPlan.setEnd_time(originalPlan.getEnd_time());
                    extraPlan.setStatus_open(false);
                    extraPlan.setRecord_no(2);
                    extraPlan.setWeek(plan.getWeek());
                }
                plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
                plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
            }
            // In this mode the edited plan always goes to record 1, whatever recordNo was passed
            // at launch.
            plan.setStatus_open(true);
            plan.setRecord_no(1);
            // Record 1 is sent before record 2, each through its own presenter call.
            presenter.saveRecordPlan(deviceId, channelNo, plan);
            if (extraPlan != null)
                presenter.saveRecordPlan(deviceId, channelNo, extraPlan);
        } else {
            if (plan.getWeek() == null)
                plan.setWeek(RepeatPlan.once().getWeek());
            // Without multi-plan support, the range must fit within one day. Equal times and a
            // start after the end each get their own toast, and nothing is saved.
            if (startHour * 60 + startMinute == endHour * 60 + endMinute) {
                ToastUtil.show(this, R.string.air_night_mode_toast);
                return;
            }
            if (startHour * 60 + startMinute > endHour * 60 + endMinute) {
                ToastUtil.show(this, R.string.air_night_mode_toast1);
                return;
            }
            plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
            plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
            plan.setStatus_open(true);
            // Here the slot number from the launch extras is kept.
            plan.setRecord_no(recordNo);
            presenter.saveRecordPlan(deviceId, channelNo, plan);
        }
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        // The picker is started with request code 90 and the current weekdays, and its answer
        // arrives in onActivityResult.
        RepeatPlanSelectActivity.startWithoutOnce(this, 90, plan != null ? new RepeatPlan(plan.getWeek()) : null);
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        new TimePickerDialog(this, new StartTimeSetListener(this), startHour, startMinute, true).show();
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        ButterKnife.bind(this);
        initFromIntent();
        initTitleBar();
        presenter = new SdPlanPresenterImpl(this);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        startTv.setText(String.format("%02d:%02d", hour, minute));
        // Changing the start also relabels the end, because whether the end reads as the next day
        // depends on both times.
        if (ProductFeature.get().isSupportMulitLocalRecordPlan() && startHour * 60 + startMinute >= endHour * 60 + endMinute)
            endTv.setText(getString(R.string.morrow) + " " + String.format("%02d:%02d", endHour, endMinute));
        else endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        plan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
    }

    @Override
    public void setRepeat(RepeatPlan bean) {
        // The label and the plan's weekdays are updated together, so the saved weekdays match what
        // is shown.
        String repeat = bean.getRepeatString();
        repeatTv.setText(repeat);
        plan.setWeek(bean.getWeek());
    }

    @Override
    public void showToast(String text) {
        // Toasts are suppressed while the activity is paused.
        if (!isActivityPaused())
            ToastUtil.showText(SdPlanActivity.this, text);
    }
}
