/*
 * Shows and edits a device's sleep plan. start passes the device id as the "device_id" extra.
 * onCreate binds the views, locks the detail items and builds the presenter, and each onResume
 * asks the presenter for the plan. Through the SleepPlanView callbacks, a successful load fills
 * plan, refreshes the three status texts and unlocks the details only for an enabled plan, while a
 * failed get or set marks the switch FAILED and locks them. The repeat, start, end and plan
 * dialogs read planSettings, and applyPlanSettings and savePlan carry edits back into plan and on
 * to the presenter.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlan;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanModel;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanPresenter;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlanView;
import com.garviza.video.plugin.c314.setting.sleep.RepeatDialog;
import com.garviza.video.plugin.c314.setting.sleep.TimePlanDialog;
import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;
import com.velravik.sdk.device.service.response.GetShutdownConfResponse;
import com.zendanor.video.base.context.BaseActivity;

public class SleepPlanManageActivity extends BaseActivity implements SleepPlanView {

    private static final int STATE_ON = 1;
    /**
     * Read from the "device_id" extra in onCreate. It is null when the activity was started
     * without that extra, and then onResume never requests a plan.
     */
    String deviceId;
    /**
     * Copy of the loaded plan handed to the repeat, start-time, end-time and plan dialogs. It is
     * null until the first onGetSleepPlanSuccess, so those dialog handlers need a successful load
     * first, and each later load replaces it with a new object.
     */
    SleepPlan planSettings;
    SleepPlanPresenter presenter;
    /**
     * Model built from the device response. applyPlanSettings writes edits into it and savePlan
     * sends plan.toRequest(), so both require a prior successful load.
     */
    SleepPlanModel plan;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.sleep_plan_switch_item)
    SwitchableSettingItem sleepPlanSwitchItem;
    @BindView(R.id.sleep_plan_repeat_item)
    NormalSettingItem sleepPlanRepeatItem;
    @BindView(R.id.sleep_plan_start_time_item)
    NormalSettingItem sleepPlanStartTimeItem;
    @BindView(R.id.sleep_plan_end_time_item)
    NormalSettingItem sleepPlanEndTimeItem;
    @BindView(R.id.sleep_plan_detail_section)
    LinearLayout detailSection;

    /**
     * Starting the screen here puts the id under the same "device_id" key that onCreate reads
     * back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SleepPlanManageActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    /**
     * 当睡眠计划的详细设置状态为enbled/disabled (表示计划设置是开启还是关闭),
     * 修改各设置项的显示状态
     */
    final void setDetailsActionable(boolean enabled) {
        if (enabled) {
            sleepPlanRepeatItem.setActionable(true);
            sleepPlanStartTimeItem.setActionable(true);
            sleepPlanEndTimeItem.setActionable(true);
        } else {
            sleepPlanRepeatItem.setActionable(false);
            sleepPlanStartTimeItem.setActionable(false);
            sleepPlanEndTimeItem.setActionable(false);
        }
    }

    /**
     * 通过presenter保存当前计划
     */
    final void savePlan() {
        // Sends the request built from plan as it stands, so edits must be applied with
        // applyPlanSettings first to be included.
        presenter.setSleepPlan(deviceId, plan.toRequest());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2_sleep_plan_manage);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just inflated. title and the setting items are null before this call.
        ButterKnife.bind(this);

        title.setText(R.string.setting_sleep_plan);

        // Detail items start non-actionable. After a load, only onGetSleepPlanSuccess turns them on, and
        // only when the loaded plan is enabled.
        setDetailsActionable(false);

        presenter = new SleepPlanPresenterImpl(this);

        Intent intent = getIntent();
        deviceId = intent.getStringExtra("device_id");
        sleepPlanSwitchItem.setEventListener(new SleepPlanSwitchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the screen when the user comes back to it. The guard
        // skips the request when no device id was passed.
        if (deviceId != null && presenter != null) {
            presenter.getSleepPlan(deviceId, 1);
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.sleep_plan_repeat_item)
    void onClickRepeat() {
        // Passes planSettings as loaded from the device. SleepPlanCallback is given this activity.
        RepeatDialog dialog = RepeatDialog.create(this, "");
        dialog.setSleepPlan(planSettings);
        dialog.setListener(new SleepPlanCallback(this)).show();
    }

    @OnClick(R.id.sleep_plan_start_time_item)
    void onClickStartTime() {
        // Preselects the start hour and minute from planSettings, so this needs a plan from a
        // successful load.
        TimeSpanDialog.create(this).setTitle(R.string.start_time)
                .setTime(planSettings.getStartHour(), planSettings.getStartMinute()).setListener(new SleepPlanStartTimeListener(this)).show();
    }

    @OnClick(R.id.sleep_plan_end_time_item)
    void onClickEndTime() {
        // Preselects the end hour and minute from planSettings, with the same need for a prior
        // successful load.
        TimeSpanDialog.create(this).setTitle(R.string.end_time)
                .setTime(planSettings.getEndHour(), planSettings.getEndMinute()).setListener(new SleepPlanEndTimeListener(this)).show();
    }

    @Override
    public void onGetSleepPlanFail() {
        // 获取设备的【关画面计划】详细出错，设置项item关闭,计划设置详细状态关闭
        sleepPlanSwitchItem.setState(SwitchableSettingItem.State.FAILED);
        setDetailsActionable(false);
    }

    @Override
    public void onGetSleepPlanSuccess(GetShutdownConfResponse response) {
        // plan must be built first, because updateStatusTexts and setDetailsActionable read it.
        plan = new SleepPlanModel(response);
        sleepPlanSwitchItem.setSwitchAndMarkLoaded(plan.isEnabled());
        updateStatusTexts(plan);
        setDetailsActionable(plan.isEnabled());

        // planSettings is rebuilt from the same model so the dialogs open with the values just
        // loaded, with the day switches and both times in seconds copied over.
        planSettings = new SleepPlan();
        planSettings.setDaySwitches(plan.getDaySwitches());
        planSettings.setStartTimeSeconds(plan.getStartTime());
        planSettings.setEndTimeSeconds(plan.getEndTime());
    }

    /**
     * 按照当前计划参数，更新设置项状态。
     *
     * @param plan 当前计划对应数据
     */
    private void updateStatusTexts(SleepPlanModel plan) {
        // Times are seconds since midnight. A start of 79200 gives 79200/3600 = 22 hours and
        // (79200 % 3600)/60 = 0 minutes, shown as "22:00". Leftover seconds are dropped.
        int startSeconds = plan.getStartTime();
        int startHour = startSeconds / 3600;
        int startMinute = (startSeconds % 3600) / 60;
        String startTimeText = String.format("%02d:%02d", startHour, startMinute);

        // The end time is split the same way: 27000 gives 7 hours and 30 minutes, formatted as
        // "07:30", with the optional next-day prefix placed in front.
        int endSeconds = plan.getEndTime();
        int endHour = endSeconds / 3600;
        int endMinute = (endSeconds % 3600) / 60;
        // 标记不为1638时，结束时间前加上“次日”提示
        String nexDayText = plan.getEndFlag() == 1638 ? "" : getString(R.string.next_day_with_braces);
        String endTimeText = String.format("%s%02d:%02d", nexDayText, endHour, endMinute);

        sleepPlanStartTimeItem.setStatusText(startTimeText);
        sleepPlanEndTimeItem.setStatusText(endTimeText);
        sleepPlanRepeatItem.setStatusText(describeRepeatDays(plan));
    }

    /**
     * 将当前重复日期设置，拼接为状态栏文字。
     */
    private String describeRepeatDays(SleepPlanModel spm) {
        // The named patterns are checked in this order, so a plan that matches everyday never
        // reaches the workday or weekend test.
        if (spm.isEveryday()) {
            return getString(R.string.everyday);
        } else if (spm.isWorkday()) {
            return getString(R.string.workday);
        } else if (spm.isWeekend()) {
            return getString(R.string.weekend);
        } else {// none of above, use weekday names
            // Otherwise each true day switch adds its weekday name, from index 0 for Monday
            // through 6 for Sunday, and indexes past 6 are ignored. Switches for Monday and
            // Wednesday give "Monday, Wednesday" in the current language.
            StringBuilder builder = new StringBuilder();
            for (int day = 0; day < spm.getDaySwitches().length; day++) {
                if (spm.getDaySwitches()[day]) {
                    switch (day) {
                        case 0:
                            builder.append(getString(R.string.calendar_monday)).append(", ");
                            break;
                        case 1:
                            builder.append(getString(R.string.calendar_tuesday)).append(", ");
                            break;
                        case 2:
                            builder.append(getString(R.string.calendar_wednesday)).append(", ");
                            break;
                        case 3:
                            builder.append(getString(R.string.calendar_thursday)).append(", ");
                            break;
                        case 4:
                            builder.append(getString(R.string.calendar_friday)).append(", ");
                            break;
                        case 5:
                            builder.append(getString(R.string.calendar_saturday)).append(", ");
                            break;
                        case 6:
                            builder.append(getString(R.string.calendar_sunday)).append(", ");
                            break;
                        default:
                            break;
                    }
                }
            }
            // Removes the trailing ", " after the last name. With no day switched on, the builder
            // stays empty and an empty string is returned.
            if (builder.length() > 2) {
                builder.delete(builder.length() - 2, builder.length());
            }
            return builder.toString();
        }
    }

    final void applyPlanSettings(SleepPlan planSettings) {
        // Copies the dialog result into plan and refreshes the texts but sends nothing to the
        // presenter. savePlan is the separate step that does that.
        plan.setDaySwitches(planSettings.getDaySwitches());
        plan.setStartTime(planSettings.getStartTimeSeconds());
        plan.setEndTime(planSettings.getEndTimeSeconds());
        updateStatusTexts(plan);
    }

    @Override
    public void onSetSleepPlanFail() {
        // 设置定时计划失败，将item状态变成break
        sleepPlanSwitchItem.setState(SwitchableSettingItem.State.FAILED);
        // Unlike a load, this leaves plan, planSettings and the status texts as they were, so the
        // edited values stay on screen.
        setDetailsActionable(false);
    }

    @Override
    public void onSetSleepPlanSuccess() {
    }


    /**
     * Opens TimePlanDialog on the loaded planSettings, with SleepPlanSelectListener given this
     * activity. Like the other dialogs, it needs a successful load first.
     */
    public void showPlanDialog() {
        TimePlanDialog timePlanDialog = TimePlanDialog.create(this, "");
        timePlanDialog.setSleepPlan(planSettings);
        timePlanDialog.setListener(new SleepPlanSelectListener(this));
        timePlanDialog.show();
    }
}
