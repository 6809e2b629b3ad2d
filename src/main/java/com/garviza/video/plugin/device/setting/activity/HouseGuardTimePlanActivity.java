/*
 * Lets the user choose when a device's guard runs: all day, daylight, night, or a custom span on
 * chosen weekdays. The launcher passes the device id, alarm levels and two detection flags as
 * extras. onCreate reads them and sets up the indicator, and onResume asks a GuardPlanPresenter
 * for the plan; its callback stores the plan in guardPlan and shows the matching choice. Tapping a
 * preset rewrites guardPlan in place and saves it. The custom item opens RepeatTimeSpanActivity,
 * and its result is turned back into a one-item plan and saved.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.safeguard.GuardPlanChecks;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlanItem;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardStatus;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.GuardPlanPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.GuardPlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.view.GuardPlanView;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpan;
import com.garviza.video.plugin.c314.setting.timespan.RepeatTimeSpanActivity;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HouseGuardTimePlanActivity extends BaseActivity implements GuardPlanView {
    /**
     * Replaced in onCreate by the "device_id" extra; if that extra is absent the field becomes
     * null.
     */
    private String deviceId= "DEVICE_ID";

    /**
     * start and readIntentExtras share these keys, so both sides must use the same constants.
     */
    private static final String MOTION_ALARM_LEVEL_KEY = "KEY_MOTION_ALARM_LEVEL";
    private static final String SOUND_ALARM_LEVEL_KEY = "KEY_SOUND_ALARM_LEVEL";
    private static final String MOTION_PERSON_DETECT_KEY = "KEY_MOTION_PERSON_DETECT";
    private static final String SOUND_BABY_CRY_DETECT_KEY = "KEY_SOUND_BABY_CRY_DETECT";

    /**
     * Dot indices, in the order initDotIndicator adds the images.
     */
    private static final int PLAN_ALL_DAY = 0;
    private static final int PLAN_DAYLIGHT = 1;
    private static final int PLAN_NIGHT = 2;
    private static final int PLAN_CUSTOM = 3;
    private static final int NO_PLAN = -1;


    /**
     * Detection switch values passed to the presenter.
     */
    private static final int ENABLED = 2;
    private static final int DISABLED = 0;

    @BindView(R.id.house_guard_time_span_all_day_ll)
    LinearLayout allDayLayout;

    @BindView(R.id.house_guard_time_span_day_ll)
    LinearLayout dayLightLayout;

    @BindView(R.id.house_guard_time_span_night_ll)
    LinearLayout nightLayout;

    @BindView(R.id.house_guard_time_span_custom_ll)
    LinearLayout customLayout;

    @BindView(R.id.house_guard_time_span_custom_item)
    NormalSettingItem customTimeItem;

    @BindView(R.id.tv_titlebar_title)
    TextView title;

    PlanDotIndicator dotIndicator;

    GuardPlanPresenter presenter;

    /**
     * Null until the first load callback or preset tap; every preset tap then mutates this same
     * object.
     */
    private GuardPlan guardPlan;
    private GuardPlan guardPlanCopy;

    AlarmLevel motionLevel;
    AlarmLevel soundLevel;
    boolean motionPersonDetect, soundBabyCryDetect;

    private static final String TAG = HouseGuardTimePlanActivity.class.getSimpleName();

    /**
     * Alarm levels travel as ints and are turned back into AlarmLevel values by readIntentExtras.
     */
    public static void start(Context context, String deviceId, int motionLevel, int soundLevel, boolean motionPersonDetect, boolean soundBabyDetect) {
        Intent intent = new Intent(context, HouseGuardTimePlanActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra(MOTION_ALARM_LEVEL_KEY, motionLevel);
        intent.putExtra(SOUND_ALARM_LEVEL_KEY, soundLevel);
        intent.putExtra(MOTION_PERSON_DETECT_KEY, motionPersonDetect);
        intent.putExtra(SOUND_BABY_CRY_DETECT_KEY, soundBabyDetect);
        context.startActivity(intent);
    }

    /**
     * onActivityResult checks this code to recognise the repeat editor's result.
     */
    private static final int REPEAT_REQUEST_CODE = 7879;

    /**
     * Turns the first plan item into the editor's bean. Each "HH:MM:SS" time is split on colons
     * and its first two parts become hour and minute, so "20:00:00" gives 20 and 0. Items after
     * the first are ignored.
     */
    private RepeatTimeSpan toTimeSpan(GuardPlan detail) {
        RepeatTimeSpan bean = new RepeatTimeSpan();

        // A null plan, a null list or an empty list each yield a fresh bean, so
        // onClickCustomRepeat can pass a plan that has not loaded yet.
        if (detail == null || detail.getGuardPlen() == null || detail.getGuardPlen().size() < 1) {
            Log.save(TAG, "getBean, guard detail invalid, return empty bean");
            return bean;
        }

        GuardPlanItem plan = detail.getGuardPlen().get(0);
        String[] startStrings = plan.getStart_time().split(":");
        String[] endStrings = plan.getEnd_time().split(":");

        // If either time lacks a colon, all four setters are skipped. A non-numeric part stops
        // parsing at that setter; the setters before it keep their parsed values.
        if (startStrings.length >= 2 && endStrings.length >= 2) {
            try {
                bean.setStartHour(Integer.parseInt(startStrings[0]));
                bean.setStartMinute(Integer.parseInt(startStrings[1]));
                bean.setEndHour(Integer.parseInt(endStrings[0]));
                bean.setEndMinute(Integer.parseInt(endStrings[1]));
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "getBean NumberFormatException = " + e.getMessage());
            }
        }

        // Weekday values are shifted down by one to index daySwitches, so day value 1 lands in
        // slot 0; onActivityResult applies the inverse, i + 1.
        List<Weekday> weekdays = plan.getWeek();
        for (Weekday weekday : weekdays) {
            bean.setDaySwitches(weekday.getDayValue() - 1, true);
        }

        return bean;
    }

    /**
     * Overwrites the plan's device id, both alarm levels and status. It then replaces the item
     * list with one item for weekdays 1 to 7, from midnight to "24:00:00".
     */
    private void fillAllDayPlan(@NonNull GuardPlan plan) {
        plan.setDeviceId(deviceId);
        plan.setMotionLevel(motionLevel.getIntVal());
        plan.setSoundLevel(soundLevel.getIntVal());
        plan.setSafeGuardStatus(GuardStatus.OPEN);

        GuardPlanItem planItem = new GuardPlanItem();
        planItem.setPlan_num(1);
        planItem.setStatus_open(true);

        ArrayList<Weekday> weekdays = new ArrayList<>();
        for (int i = 1; i < 8; ++i) {
            Weekday weekday = Weekday.getWeekday(i);
            weekdays.add(weekday);
        }

        planItem.setWeek(weekdays);
        planItem.setWeek_count(7);

        planItem.setStart_time("00:00:00");
        planItem.setEnd_time("24:00:00");

        List<GuardPlanItem> planItemList = new ArrayList<>();
        planItemList.add(planItem);
        plan.setGuardPlen(planItemList);
    }

    /**
     * Same shape as fillAllDayPlan, covering 08:00 to 18:30 every day.
     */
    private void fillDaylightPlan(@NonNull GuardPlan plan) {
        plan.setDeviceId(deviceId);
        plan.setMotionLevel(motionLevel.getIntVal());
        plan.setSoundLevel(soundLevel.getIntVal());
        plan.setSafeGuardStatus(GuardStatus.OPEN);

        GuardPlanItem planItem = new GuardPlanItem();
        planItem.setPlan_num(1);
        planItem.setStatus_open(true);

        ArrayList<Weekday> weekdays = new ArrayList<>();
        for (int i = 1; i < 8; ++i) {
            Weekday weekday = Weekday.getWeekday(i);
            weekdays.add(weekday);
        }

        planItem.setWeek(weekdays);
        planItem.setWeek_count(7);

        planItem.setStart_time("08:00:00");
        planItem.setEnd_time("18:30:00");

        List<GuardPlanItem> planItemList = new ArrayList<>();
        planItemList.add(planItem);
        plan.setGuardPlen(planItemList);
    }

    /**
     * Same shape again, from 20:00 to 06:30: the end time is earlier than the start, a span that
     * crosses midnight.
     */
    private void fillNightPlan(@NonNull GuardPlan plan) {
        plan.setDeviceId(deviceId);
        plan.setMotionLevel(motionLevel.getIntVal());
        plan.setSoundLevel(soundLevel.getIntVal());
        plan.setSafeGuardStatus(GuardStatus.OPEN);

        GuardPlanItem planItem = new GuardPlanItem();
        planItem.setPlan_num(1);
        planItem.setStatus_open(true);

        ArrayList<Weekday> weekdays = new ArrayList<>();
        for (int i = 1; i < 8; ++i) {
            Weekday weekday = Weekday.getWeekday(i);
            weekdays.add(weekday);
        }

        planItem.setWeek(weekdays);
        planItem.setWeek_count(7);

        planItem.setStart_time("20:00:00");
        planItem.setEnd_time("06:30:00");

        List<GuardPlanItem> planItemList = new ArrayList<>();
        planItemList.add(planItem);
        plan.setGuardPlen(planItemList);
    }

    /**
     * The first matching check wins, in the order all day, daylight, night; anything else counts
     * as custom. Preset modes dim the custom item to half opacity, make it unclickable and clear
     * its text. Custom mode restores it and shows the time and repeat strings built by toTimeSpan.
     */
    private void applyPlanSelection(GuardPlan guardPlan) {
        if (GuardPlanChecks.isAllDay(guardPlan)) { // 全天模式
            dotIndicator.select(PLAN_ALL_DAY);
            customTimeItem.setAlpha(0.5f);
            customTimeItem.setClickable(false);
            customTimeItem.setStatusText("");
        } else if (GuardPlanChecks.isDaylight(guardPlan)) { // 白天
            dotIndicator.select(PLAN_DAYLIGHT);
            customTimeItem.setAlpha(0.5f);
            customTimeItem.setClickable(false);
            customTimeItem.setStatusText("");
        } else if (GuardPlanChecks.isNight(guardPlan)) { // 夜晚
            dotIndicator.select(PLAN_NIGHT);
            customTimeItem.setAlpha(0.5f);
            customTimeItem.setClickable(false);
            customTimeItem.setStatusText("");
        } else { // 自定义
            dotIndicator.select(PLAN_CUSTOM);
            customTimeItem.setAlpha(1f);
            customTimeItem.setClickable(true);

            RepeatTimeSpan timeSpan = toTimeSpan(guardPlan);
            customTimeItem.setTimeAndRepeat(timeSpan.getTimeString(), timeSpan.getRepeatString());
        }
    }

    /**
     * The add order gives PLAN_ALL_DAY through PLAN_CUSTOM the indices 0 to 3.
     */
    private void initDotIndicator() {
        List<ImageView> list = new ArrayList<>();
        list.add((ImageView) findViewById(R.id.house_guard_time_span_all_day_img));
        list.add((ImageView) findViewById(R.id.house_guard_time_span_day_img));
        list.add((ImageView) findViewById(R.id.house_guard_time_span_night_img));
        list.add((ImageView) findViewById(R.id.house_guard_time_span_custom_img));

        Drawable dotChoose = getDrawable(R.drawable.dot_choose);
        Drawable dotNotChoose = getDrawable(R.drawable.dot_not_choose);

        dotIndicator = new PlanDotIndicator(list, dotChoose, dotNotChoose);
    }

    /**
     * The custom item starts dimmed and unclickable until a loaded plan or a tap on the custom row
     * enables it.
     */
    private void disableCustomItem() {
        customTimeItem.setClickable(false);
        customTimeItem.setAlpha(0.5f);
    }

    /**
     * Missing extras fall back to level 0 and false.
     */
    private void readIntentExtras() {
        motionLevel = AlarmLevel.getAlarmLevel(getIntent().getIntExtra(MOTION_ALARM_LEVEL_KEY, 0));
        soundLevel = AlarmLevel.getAlarmLevel(getIntent().getIntExtra(SOUND_ALARM_LEVEL_KEY, 0));
        motionPersonDetect = getIntent().getBooleanExtra(MOTION_PERSON_DETECT_KEY, false);
        soundBabyCryDetect = getIntent().getBooleanExtra(SOUND_BABY_CRY_DETECT_KEY, false);
    }

    /**
     * Each of the three preset handlers creates a plan if none exists yet, fills it, and saves it
     * with the same first argument, 1, that onResume loads with.
     */
    @OnClick(R.id.house_guard_time_span_all_day_ll)
    void clickAllDayPlan() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (guardPlan == null) {
            guardPlan = new GuardPlan();
        }

        fillAllDayPlan(guardPlan);
        presenter.saveGuardPlan(1, device, guardPlan);
        dotIndicator.select(PLAN_ALL_DAY);
        // Re-derives the dot and the custom item from the filled plan, so the final state follows
        // GuardPlanChecks and not only the tapped row.
        applyPlanSelection(guardPlan);
    }

    @OnClick(R.id.house_guard_time_span_day_ll)
    void clickDaylightPlan() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (guardPlan == null) {
            guardPlan = new GuardPlan();
        }

        fillDaylightPlan(guardPlan);
        presenter.saveGuardPlan(1, device, guardPlan);
        dotIndicator.select(PLAN_DAYLIGHT);
        applyPlanSelection(guardPlan);
    }

    @OnClick(R.id.house_guard_time_span_night_ll)
    void clickNightPlan() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (guardPlan == null) {
            guardPlan = new GuardPlan();
        }

        fillNightPlan(guardPlan);
        presenter.saveGuardPlan(1, device, guardPlan);
        dotIndicator.select(PLAN_NIGHT);
        applyPlanSelection(guardPlan);
    }

    /**
     * Only enables the custom item and moves the dot; nothing is saved until a span comes back
     * from the repeat editor.
     */
    @OnClick(R.id.house_guard_time_span_custom_ll)
    void clickCustomPlan() {
        dotIndicator.select(PLAN_CUSTOM);
        customTimeItem.setAlpha(1f);
        customTimeItem.setClickable(true);
    }

    public void onGetError(String msg) {
        dotIndicator.select(NO_PLAN);
        ToastUtil.showToast(HouseGuardTimePlanActivity.this, R.string.house_guard_plan_get_error);
        LogUtil.e(TAG, "onGetError error = " + msg);
    }

    public void onSetError(String msg) {
        dotIndicator.select(NO_PLAN);
        ToastUtil.showToast(HouseGuardTimePlanActivity.this, R.string.house_guard_plan_set_error);
        LogUtil.e(TAG, "onSetError");
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the repeat editor counts. Every other case, including a cancelled
        // edit, re-applies the stored plan, so the dot returns to the plan's real mode after
        // clickCustomPlan moved it.
        if (requestCode == REPEAT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            RepeatTimeSpan timeSpan = (RepeatTimeSpan) data.getSerializableExtra("KEY_REPEAT_TIME_SPAN_BEAN");

            // With no loaded or preset plan there is nothing to attach the span to, so the edit is
            // dropped.
            if (guardPlan == null || timeSpan == null) {
                return;
            }

            guardPlan.setDeviceId(deviceId);
            guardPlan.setMotionLevel(motionLevel.getIntVal());
            guardPlan.setSoundLevel(soundLevel.getIntVal());
            guardPlan.setSafeGuardStatus(GuardStatus.OPEN);

            GuardPlanItem planItem = new GuardPlanItem();
            planItem.setPlan_num(1);
            planItem.setStatus_open(true);

            ArrayList<Weekday> weekdays = new ArrayList<>();
            // daySwitches slot i maps to Weekday value i + 1; switches on at slots 0 and 2 give
            // weekdays 1 and 3 and a week count of 2.
            for (int i = 0; i < timeSpan.getDaySwitches().length; i++) {
                if (timeSpan.getDaySwitches()[i]) {
                    weekdays.add(Weekday.getWeekday(i + 1));
                }
            }

            planItem.setWeek(weekdays);
            planItem.setWeek_count(weekdays.size());
            // Times are zero-padded and seconds are fixed at 00, so hour 7 and minute 5 give
            // "07:05:00". Locale.US keeps the digits ASCII whatever the device locale is.
            planItem.setStart_time(String.format(Locale.US, "%02d:%02d:00", timeSpan.getStartHour(), timeSpan.getStartMinute()));
            planItem.setEnd_time(String.format(Locale.US, "%02d:%02d:00", timeSpan.getEndHour(), timeSpan.getEndMinute()));

            List<GuardPlanItem> planItemList = new ArrayList<>();
            planItemList.add(planItem);
            guardPlan.setGuardPlen(planItemList);

            Device device = DeviceCache.getInstance().getDevice(deviceId);
            // If the device is not cached, the save is skipped and only a log line is written.
            if (device != null && presenter != null) {
                presenter.saveGuardPlan(1, device, guardPlan);
            } else {
                LogUtil.e(TAG, "onActivityResult set custom safe guard process failed (device == null || mPresenter == null)");
            }
        } else {
            if (guardPlan != null) {
                applyPlanSelection(guardPlan);
            }
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.house_guard_time_span_custom_item)
    void onClickCustomRepeat() {
        // guardPlan may still be null here; toTimeSpan then hands the editor an empty bean.
        RepeatTimeSpanActivity.startForResult(this, REPEAT_REQUEST_CODE, toTimeSpan(guardPlan));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_guard_time_plan);
        ButterKnife.bind(this);
        title.setText(R.string.guard_time_plan);
        deviceId = getIntent().getStringExtra("device_id");
        presenter = new GuardPlanPresenterImpl(this);
        // This must run before any preset tap, because the fill methods dereference motionLevel
        // and soundLevel.
        readIntentExtras();
        disableCustomItem();
        // The indicator is created here, before onResume starts the load whose callback calls
        // applyPlanSelection.
        initDotIndicator();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the return from the repeat editor, which Android
        // delivers after onActivityResult. Nothing loads when the device is missing from
        // DeviceCache.
        super.onResume();
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            presenter.loadGuardPlan(1, device);
        } else {
            LogUtil.e(TAG, "onResume (device == null)");
        }
    }

    @Override
    public void onGuardPlanLoaded(GuardPlan guardPlan) {
        LogUtil.d(TAG, "onGetSateGuardDetail detail = " + guardPlan);
        // Replaces any plan that preset taps built with the loaded one.
        this.guardPlan = guardPlan;
        guardPlanCopy = this.guardPlan.copy();

        applyPlanSelection(this.guardPlan);
    }

    @Override
    public void onGuardStatusLoaded(GuardStatus status) {
        LogUtil.e(TAG, "onSetSateGuard status = " + status);
    }

    /**
     * Same drawable-swapping logic as HdrDotIndicator, over four dots; log lines use the
     * activity's static TAG.
     */
    static class PlanDotIndicator {
        int selectedIndex;
        List<ImageView> dots;
        Drawable selectedDrawable, unselectedDrawable;

        PlanDotIndicator(List<ImageView> dots, Drawable selected, Drawable unselected) {
            this.dots = dots;
            this.selectedDrawable = selected;
            this.unselectedDrawable = unselected;
        }

        /**
         * Indices outside the list are logged and leave the dots and selectedIndex unchanged.
         * select(2) marks only the night image as selected.
         */
        void select(int index) {
            if (index < 0 || index >= dots.size()) {
                LogUtil.e(TAG, "list index out of bound " + "size = " + dots.size() + " position = " + index);
                return;
            }

            this.selectedIndex = index;

            for (int i = 0; i < dots.size(); ++i) {
                if (i == index) {
                    dots.get(i).setImageDrawable(selectedDrawable);
                } else {
                    dots.get(i).setImageDrawable(unselectedDrawable);
                }
            }
        }

        int getCount() {
            return dots.size();
        }

        int getSelectedIndex() {
            return selectedIndex;
        }
    }
}
