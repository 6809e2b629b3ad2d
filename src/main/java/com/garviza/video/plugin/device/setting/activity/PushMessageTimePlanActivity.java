/*
 * Screen for the daily window in which a device's push messages are sent. The plan is fetched
 * through PushTypePresenter on every resume and arrives in onPlanLoaded. A tap on the all-day or
 * daytime row changes the held MergedPlatformGuardPlan, redraws the rows and sends the whole plan
 * back. The custom row opens RepeatTimeSpanActivity with the current span, and its result is
 * written into the plan's SafeGuardPlan before the same save.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.HuaweiStatusListener;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushTypePresenterImpl;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpan;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpanActivity;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

/**
 * The hours in which the platform pushes a device's messages: all day, daytime, or a custom span
 * with repeat days picked on the repeat screen. Each choice is saved on the platform at once.
 */
public class PushMessageTimePlanActivity extends BaseActivity implements HuaweiStatusListener {
    static final String TAG = PushMessageTimePlanActivity.class.getSimpleName();
    /**
     * Tells this screen's repeat result apart from other results in onActivityResult.
     */
    private static final int REPEAT_REQUEST_CODE = 7880;

    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.push_time_plan_all_day_ll)
    LinearLayout allDayLayout;
    @BindView(R.id.push_time_plan_day_ll)
    LinearLayout dayLightLayout;
    @BindView(R.id.push_time_plan_custom_item)
    NormalSettingItem customTimeItem;

    String deviceId;
    PushTypePresenter presenter;
    /**
     * Starts as an empty plan, so the rows and clicks have an object before the first load.
     * onPlanLoaded replaces it.
     */
    MergedPlatformGuardPlan plan;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, PushMessageTimePlanActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_time_plan);
        ButterKnife.bind(this);
        title.setText(R.string.push_msg_time_plan);
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new PushTypePresenterImpl(this);
        plan = new MergedPlatformGuardPlan(new SafeGuardPlan());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the plan is fetched again after returning from the repeat
        // screen. onActivityResult runs before onResume, so its save is sent before this fetch.
        presenter.getPlan(1, deviceId);
    }

    /**
     * Marks the row of the plan's preset; a plan that is neither shows its span on the custom row.
     */
    private void showPlan() {
        allDayLayout.setSelected(plan.isAllDayPlan());
        dayLightLayout.setSelected(plan.isDayPlan());
        // Custom is selected only when neither preset matches, and its status text is cleared
        // otherwise.
        boolean custom = !plan.isAllDayPlan() && !plan.isDayPlan();
        customTimeItem.setSelected(custom);
        RepeatTimeSpan timeSpan = toTimeSpan(plan.getSafeGuardPlan());
        customTimeItem.setStatusText(custom ? timeSpan.getTimeString() + "\n" + timeSpan.getRepeatString() : "");
    }

    /**
     * The plan's week starts on Sunday, the repeat screen's day switches on Monday.
     */
    private static RepeatTimeSpan toTimeSpan(SafeGuardPlan guardPlan) {
        RepeatTimeSpan timeSpan = new RepeatTimeSpan();
        if (guardPlan.start_time != null && guardPlan.end_time != null) {
            // For "08:30:00", split gives 08, 30 and 00, so the span starts at 8:30 and the
            // seconds are dropped. A value without a colon makes index 1 throw, and non-digits
            // throw NumberFormatException.
            String[] start = guardPlan.start_time.split(":");
            String[] end = guardPlan.end_time.split(":");
            timeSpan.setStartHour(Integer.parseInt(start[0]));
            timeSpan.setStartMinute(Integer.parseInt(start[1]));
            timeSpan.setEndHour(Integer.parseInt(end[0]));
            timeSpan.setEndMinute(Integer.parseInt(end[1]));
        }
        // A missing week, or one of any other length, leaves the day switches at RepeatTimeSpan's
        // defaults.
        if (guardPlan.week != null && guardPlan.week.length == 7) {
            for (int i = 0; i < 7; i++) {
                // Repeat index i reads plan day (i + 1) % 7. For example, i = 0 (Monday) reads
                // week[1], and i = 6 (Sunday) wraps to week[0].
                timeSpan.setDaySwitches(i, guardPlan.week[(i + 1) % 7] == 1);
            }
        }
        return timeSpan;
    }

    /**
     * Redraws before sending, so the rows change at once. A failed save only toasts and leaves the
     * new selection on screen.
     */
    private void savePlan() {
        showPlan();
        presenter.setPlan(1, deviceId, plan);
    }

    void clickAllDayPlan() {
        plan.setAllDayPlan();
        savePlan();
    }

    void clickDaylightPlan() {
        plan.setDayPlan();
        savePlan();
    }

    void onClickCustomRepeat() {
        RepeatTimeSpanActivity.startForResult(this, REPEAT_REQUEST_CODE, toTimeSpan(plan.getSafeGuardPlan()));
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and missing data leave the plan unchanged.
        if (requestCode != REPEAT_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        RepeatTimeSpan timeSpan = (RepeatTimeSpan) data.getSerializableExtra("KEY_REPEAT_TIME_SPAN_BEAN");
        if (timeSpan == null) {
            return;
        }
        SafeGuardPlan guardPlan = plan.getSafeGuardPlan();
        // Choosing a custom span also sets the plan open.
        guardPlan.open = true;
        // Locale.ROOT keeps ASCII digits. Hour 7 and minute 5 give "07:05:00", and the seconds are
        // always 00.
        guardPlan.start_time = String.format(Locale.ROOT, "%02d:%02d:00", timeSpan.getStartHour(), timeSpan.getStartMinute());
        guardPlan.end_time = String.format(Locale.ROOT, "%02d:%02d:00", timeSpan.getEndHour(), timeSpan.getEndMinute());
        // A fresh array replaces the old week, so every day not switched on becomes 0.
        guardPlan.week = new int[7];
        for (int i = 0; i < 7; i++) {
            // Inverse of toTimeSpan: repeat day 0 (Monday) goes to week[1], and repeat day 6
            // (Sunday) goes to week[0].
            guardPlan.week[(i + 1) % 7] = timeSpan.getDaySwitches()[i] ? 1 : 0;
        }
        savePlan();
    }

    @Override
    public void onPlanLoaded(MergedPlatformGuardPlan plan) {
        // Replaces the held plan, so later taps edit the loaded one.
        this.plan = plan;
        showPlan();
    }

    @Override
    public void onGetPlanFailed(Throwable e) {
        LogUtil.e(TAG, "get push time plan failed " + e);
        ToastUtil.showToast(this, R.string.setting_push_msg_plan_get_fail);
    }

    @Override
    public void onSetPlanSuccess() {
        LogUtil.d(TAG, "push time plan set " + plan);
    }

    @Override
    public void onSetPlanFailed(Throwable e) {
        LogUtil.e(TAG, "set push time plan failed " + e);
        ToastUtil.showToast(this, R.string.set_status_failed);
    }
}
