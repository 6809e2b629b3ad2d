/*
 * Screen for editing one cruise plan of a device: start and end time, repeat days and cruise
 * interval. onCreate reads the device id, shows every item as loading and asks the presenter for
 * the plan; onPlansLoaded or onPlanLoadFailed then fills the items and the shared cruisePlan
 * object. setStartTime, setEndTime, applyRepeat and markChanged are the entry points that update
 * both the visible items and cruisePlan. The ensure button copies the edited fields into
 * cruisePlan and hands it to the presenter, and finish always returns the chosen repeat plan and
 * whether saving succeeded to the caller.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.model.CruisePlanResult;
import com.garviza.video.plugin.c314.setting.cruise.presenter.CruisePlanPresenter;
import com.garviza.video.plugin.c314.setting.cruise.presenter.CruisePlanPresenterImpl;
import com.garviza.video.plugin.c314.setting.cruise.view.CruisePlanView;
import com.garviza.video.plugin.c314.setting.cruise.widget.CruiseGapDialog;
import com.garviza.video.plugin.c314.setting.cruise.widget.CruiseRepeatDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.repeat.RepeatDialog;
import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;
import com.garviza.video.plugin.c314.setting.widget.NormalSettingItem;
import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <Pre>
 * 巡航计划页
 */

public class CruisePlanActivity extends BaseActivity implements CruisePlanView {
    /**
     * Log tag for this screen.
     */
    public static final String TAG = CruisePlanActivity.class.getSimpleName();

    /**
     * Builds the final plan from the screen's fields and sends it. Times are formatted with
     * Locale.US as HH:mm:00, so start 8:05 becomes "08:05:00". A non-zero cruiseInterval is sent
     * as is; zero is sent with has_cruise_interval true unless the week array marks no day, in
     * which case the flag is false. The plan number and the second savePlan argument are fixed at
     * 1.
     */
    @OnClick(R.id.img_title_right)
    @SuppressLint("DefaultLocale")
    void onClickEnsure() {
        if (cruisePlan == null) {
            ToastUtil.show(this, R.string.not_valid_params);
            return;
        }
        // With no repeat chosen, the week defaults to the days of RepeatPlan.once(), converted to
        // the 7-slot array.
        if (cruisePlan.getWeek() == null) {
            List<Weekday> weekdays = RepeatPlan.once().getWeek();
            cruisePlan.setWeek(toWeekArray(weekdays));
        }
        cruisePlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
        cruisePlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
        if (cruiseInterval == 0) {
            // For example, a week of {0,0,0,0,0,0,0} counts as no day selected, so the flag is
            // false and no interval value is set.
            if (isNoDaySelected(cruisePlan.getWeek())) {
                cruisePlan.setHas_cruise_interval(false); // 单次时巡航间隔立即返回false
            } else {
                cruisePlan.setHas_cruise_interval(true);
                cruisePlan.setCruise_interval(0); // 不是单次但巡航间隔为0时传递0
            }
        } else {
            cruisePlan.setHas_cruise_interval(true);
            cruisePlan.setCruise_interval(cruiseInterval);
        }
        cruisePlan.setPlan_no(1);
        //设置计划参数
        presenter.savePlan(deviceId, 1, cruisePlan);
    }

    // 判断是否有选中的周期（巡航间隔用）
    private boolean isNoDaySelected(int[] weeks) {
        // A null array returns false, so a missing week is treated as having days; only a non-null
        // array with no slot equal to 1 returns true.
        if (weeks != null) {
            for (int f : weeks) {
                if (f == 1) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        // changed is set only by markChanged; when it is set, a save/abandon dialog is shown and
        // ExitConfirmListener receives the choice.
        if (isChanged()) {
            CommonDialog2.create(this)
                    .setOkText(R.string.save)
                    .setCancelText(R.string.abandon)
                    .setTitleText(R.string.setting_save_unsaved_changes)
                    .setListener(new ExitConfirmListener(this))
                    .show();
        } else {
            finish();
        }
    }

    private boolean isChanged() {
        return changed;
    }

    /**
     * Intent extra keys that finish uses for the result; EXTRA_REPEAT_BEAN carries the last
     * RepeatPlan passed to applyRepeat, or null if none was.
     */
    public static final String EXTRA_REPEAT_BEAN = CruisePlanActivity.class.getName() + ".KEY_REPEAT_BEAN";
    public static final String EXTRA_PLAN_SUCCESS = "SET_PLAN_IS_SUCCESS";
    @Nullable
    private RepeatPlan repeatBean;
    @BindView(R.id.img_title_right)
    ImageView imgEnsure;
    @BindView(R.id.img_titlebar_left)
    ImageView imgClose;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.setting_cruise_plan_repeat_item)
    NormalSettingItem repeatItem;
    @BindView(R.id.setting_cruise_plan_start_time_item)
    NormalSettingItem startTimeItem;
    @BindView(R.id.setting_cruise_plan_end_time_item)
    NormalSettingItem endTimeItem;
    @BindView(R.id.setting_cruise_plan_interval_item)
    NormalSettingItem intervalItem;

    String deviceId;
    /**
     * The plan being edited; created in initData and mutated in place by the setters and load
     * callbacks, then sent by onClickEnsure.
     */
    private CruisePlan cruisePlan;

    CruisePlanPresenter presenter;

    /**
     * Set from DeviceHelper in initData and passed to the interval dialog.
     */
    private boolean isHq1Device;

    private View.OnClickListener reloadClickListener;

    /**
     * Current picker values; setStartTime and setEndTime keep them in step with cruisePlan's time
     * strings.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 0, endMinute = 0;
    /**
     * cruiseInterval is in seconds; intervalHour and intervalMinute are its hour and minute parts
     * used to preset the gap dialog.
     */
    int cruiseInterval = 0, intervalHour = 0, intervalMinute = 0;

    /**
     * 保存巡航计划
     */
    @Override
    public void onPlanSaved() {
        // Recorded before finish so the result extra reports success.
        planSaved = true;
        finish();
    }

    @Override
    public void onPlanSaveFailed(String msg) {
        // The screen stays open so the user can retry; the raw message goes only to the log.
        ToastUtil.show(this, getResources().getString(R.string.set_cruise_config_failed));
        LogUtil.e(TAG, msg);
    }

    /**
     * 加载巡航计划
     */
    @Override
    public void onPlansLoaded(CruisePlanResult results) {
        // Items are marked loaded first, even when the result holds no plan.
        setLoadState(1);
        CruisePlan[] plans = results.getPlans();
        // Only the first plan in the result is read.
        if (plans.length > 0) {
            noRepeatSelected = false;
            // 设置巡航时间
            String start = plans[0].getStart_time();
            // Times arrive as colon-separated strings and seconds are dropped, e.g. "22:30:00"
            // gives 22 and 30; a string with fewer than two parts leaves the previous time.
            String[] split = start.split(":");
            if (split.length >= 2) {
                // The start must be set before the end because setEndTime compares against
                // startHour and startMinute to decide the next-day label.
                setStartTime(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            }
            String end = plans[0].getEnd_time();
            String[] split2 = end.split(":");
            if (split2.length >= 2) {
                setEndTime(Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
            }

            // 设置重复
            int[] weeks = plans[0].getWeek();
            String weekString = RepeatPlan.getRepeatString(this, toWeekdayList(weeks));
            repeatItem.setStatusText(weekString);
            cruisePlan.setWeek(weeks);

            // 设置间隔
            int interval = plans[0].getCruise_interval();
            cruiseInterval = interval;
            // For example 5400 seconds gives hour 1 and minute 30, labelled "1" + hour_gap + "30"
            // + minute_gap; 1800 gives hour 0, so only "30" + minute_gap is shown.
            int hour = interval / 3600;
            int minute = interval % 3600 / 60;

            cruisePlan.setCruise_interval(interval);
            String cruise_interval = "";
            if (hour == 0) {
                cruise_interval = minute + getResources().getString(R.string.minute_gap);
            } else {
                cruise_interval = hour + getResources().getString(R.string.hour_gap) + minute + getResources().getString(R.string.minute_gap);
            }
            intervalHour = hour;
            intervalMinute = minute;
            intervalItem.setStatusText(cruise_interval);
            // A one-time plan has no interval: the label is cleared and cruiseInterval zeroed
            // while intervalHour and intervalMinute keep the loaded values, and the ensure button
            // is enabled without marking the screen changed.
            if (Weekday.isOnce(toWeekdayList(weeks))) {
                intervalItem.setStatusText("");
                cruiseInterval = 0;
                imgEnsure.setAlpha(1.0f);
                imgEnsure.setClickable(true);

            }

            LogUtil.e(TAG, "startHour : " + startHour + " endHour: " + endHour + " weeks : " + weekString);
        } else {
            // 无计划时默认起止时间均为 00:00
            setStartTime(0, 0);
            setEndTime(0, 0);

            // 设置重复 - Weekday.once()
            List<Weekday> onces = Weekday.once();
            String weekString = RepeatPlan.getRepeatString(this, onces);
            repeatItem.setStatusText(weekString);
            cruisePlan.setWeek(toWeekArray(onces));

            // 设置间隔
            cruiseInterval = 0;
            intervalHour = 0;
            intervalMinute = 0;
            intervalItem.setStatusText("");
            // Keeps the interval item blocked until the user picks a repeat through applyRepeat.
            noRepeatSelected = true;

            LogUtil.e(TAG, "startHour : " + startHour + " endHour: " + endHour + " weeks : " + weekString);
        }
    }

    /**
     * Converts the 7-slot week array to a list: slot 0 maps to Weekday.getWeekday(7), slots 1 to 6
     * to the weekday with the same number, and only slots equal to 1 are kept. For example
     * {1,0,0,1,0,0,0} yields weekdays 7 and 3.
     */
    private List<Weekday> toWeekdayList(int[] weeks) {
        List<Weekday> weekList = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            if (i == 0) {
                if (weeks[i] == 1) {
                    weekList.add(Weekday.getWeekday(7));
                }
            } else {
                if (weeks[i] == 1) {
                    weekList.add(Weekday.getWeekday(i));
                }
            }
        }
        return weekList;
    }

    /**
     * 拉取巡航计划失败
     */
    @Override
    public void onPlanLoadFailed(String msg) {
        LogUtil.e(TAG, msg);
        // Every failure clears the repeat label and leaves noRepeatSelected true, so the interval
        // item stays blocked.
        repeatItem.setStatusText("");
        // The message text picks the case: one containing "3001", and any unmatched message, mark
        // the items failed with a toast, while one containing "length=0" is treated as an empty
        // plan and marks them loaded.
        if (msg.contains("3001")) {
            setLoadState(2);
            noRepeatSelected = true;
            ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
        } else if (msg.contains("length=0")) {
            // 无巡航配置信息，就是无计划的情况
            setLoadState(1);
            noRepeatSelected = true;
            LogUtil.e(TAG, "no cruise plan");
        } else {
            setLoadState(2);
            noRepeatSelected = true;
            ToastUtil.show(this, getResources().getString(R.string.get_cruise_config_failed));
        }
    }

    /**
     * Every exit, including the early exits in initData, goes through here, so the caller always
     * gets RESULT_OK with both extras; planSaved tells it whether a save actually succeeded.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(EXTRA_REPEAT_BEAN, repeatBean);
        data.putExtra(EXTRA_PLAN_SUCCESS, planSaved);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same unsaved-changes check as the close button.
        onClickBack();
    }

    /*-------------------------------------------
    *                - Init -
    -------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_plan);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this);

        initViews();
        // initData creates the presenter that the request below needs.
        initData();

        setLoadState(0);
        // Items stay in the loading state until one of the two load callbacks runs.
        presenter.requestPlan(deviceId, 1);
    }

    /**
     * changed is set only by markChanged and planSaved only by onPlanSaved; neither is cleared in
     * this class.
     */
    private boolean changed = false;
    private boolean planSaved = false;

    /**
     * Records an edit and enables the ensure button that initViews dimmed and disabled.
     */
    final void markChanged() {
        changed = true;
        imgEnsure.setAlpha(1.0f);
        imgEnsure.setClickable(true);
    }

    public void initViews() {
        imgEnsure.setVisibility(View.VISIBLE);
        // The ensure button starts dimmed and unclickable until markChanged runs or a one-time
        // plan loads.
        imgEnsure.setAlpha(0.5f);
        imgEnsure.setClickable(false);
        imgEnsure.setImageResource(R.drawable.public_selected_ok);
        tvTitle.setText(R.string.cruise_invailde_time_title);
        imgClose.setImageResource(R.drawable.icon_close);


        // One listener instance is shared by all four items.
        reloadClickListener = new ReloadClickListener(this);
        repeatItem.setOnReloadClickListener(reloadClickListener);
        intervalItem.setOnReloadClickListener(reloadClickListener);
        startTimeItem.setOnReloadClickListener(reloadClickListener);
        endTimeItem.setOnReloadClickListener(reloadClickListener);

    }

    public void initData() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        // start() puts only device_id, so cruise_interval_time falls back to 0 unless another
        // caller supplies it.
        String deviceId = intent.getStringExtra("device_id");
        cruiseInterval = intent.getIntExtra("cruise_interval_time", 0);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.deviceId = deviceId;
        // cruisePlan is created once here; later code mutates it rather than replacing it.
        if (cruisePlan == null) {
            cruisePlan = new CruisePlan();
        }
        cruisePlan.setCruise_interval(cruiseInterval);
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // isHq1Device stays false when the device is not in the cache.
        if (device != null && DeviceHelper.isHQ1_HQ5Device(device)) {
            isHq1Device = true;
        }
        presenter = new CruisePlanPresenterImpl(this);
    }

    // 0: 加载中, 1: 加载完成, 其他: 加载失败
    public void setLoadState(int state) {
        // All four items are always switched to the same state.
        if (state == 0) {
            startTimeItem.setState(NormalSettingItem.LoadState.LOADING);
            endTimeItem.setState(NormalSettingItem.LoadState.LOADING);
            repeatItem.setState(NormalSettingItem.LoadState.LOADING);
            intervalItem.setState(NormalSettingItem.LoadState.LOADING);
        } else if (state == 1) {
            startTimeItem.setState(NormalSettingItem.LoadState.LOADED);
            endTimeItem.setState(NormalSettingItem.LoadState.LOADED);
            repeatItem.setState(NormalSettingItem.LoadState.LOADED);
            intervalItem.setState(NormalSettingItem.LoadState.LOADED);
        } else {
            startTimeItem.setState(NormalSettingItem.LoadState.FAILED);
            endTimeItem.setState(NormalSettingItem.LoadState.FAILED);
            repeatItem.setState(NormalSettingItem.LoadState.FAILED);
            intervalItem.setState(NormalSettingItem.LoadState.FAILED);

        }
    }

    /**
     * Only one time dialog is kept; each time click dismisses the previous one before creating
     * another.
     */
    @Nullable
    private TimeSpanDialog timeDialog;

    @OnClick(R.id.setting_cruise_plan_repeat_item)
    void onClickRepeat() {
        int[] weeks;
        RepeatPlan repeatPlan = null;
        // Rebuilds the selection with the same slot mapping as toWeekdayList; with no week yet the
        // dialog gets a null plan.
        if (cruisePlan != null && cruisePlan.getWeek() != null) {
            weeks = cruisePlan.getWeek();
            LogUtil.d(TAG, "onGetCurrentSelectedBean: repeatBean.weekDays() =" + Arrays.toString(weeks));
            List<Weekday> weekdayList = new ArrayList<>();
            for (int i = 0; i < weeks.length; i++) {
                if (i == 0) {
                    if (weeks[i] == 1) {
                        weekdayList.add(Weekday.getWeekday(7));
                    }
                } else {
                    if (weeks[i] == 1) {
                        weekdayList.add(Weekday.getWeekday(i));
                    }
                }

            }
            repeatPlan = new RepeatPlan(weekdayList);
        }

        CruiseRepeatDialog cruiseRepeatDialog = CruiseRepeatDialog.create(this, "");
        cruiseRepeatDialog.setRepeatPlan(repeatPlan);
        cruiseRepeatDialog.setListener(new RepeatListener(this)).show();
    }

    @OnClick(R.id.setting_cruise_plan_start_time_item)
    void onClickStartTime() {
        if (timeDialog != null) {
            timeDialog.dismiss();
        }
        timeDialog = TimeSpanDialog.create(this)
                .setTitle(R.string.start_time)
                .setTime(startHour, startMinute)
                .setListener(new StartTimeListener(this));
        timeDialog.show();
    }

    @OnClick(R.id.setting_cruise_plan_end_time_item)
    void onClickEndTime() {
        if (timeDialog != null) {
            timeDialog.dismiss();
        }
        timeDialog = TimeSpanDialog.create(this)
                .setTitle(R.string.end_time)
                .setTime(endHour, endMinute)
                .setListener(new EndTimeListener(this));
        timeDialog.show();
    }

    /**
     * True until a plan loads or applyRepeat runs; selectedCruiseGap refuses to open the dialog
     * while it is true.
     */
    private boolean noRepeatSelected = true;

    @OnClick(R.id.setting_cruise_plan_interval_item)
    void selectedCruiseGap() {
        // 如果一次性没有选，给出toast提示,需要提示用户设置重复
        if (noRepeatSelected || cruisePlan == null || Weekday.isOnce(toWeekdayList(cruisePlan.getWeek()))) {
            if (noRepeatSelected) {
                ToastUtil.show(this, getResources().getString(R.string.please_select_repeat));
            } else {
                ToastUtil.show(this, getResources().getString(R.string.no_gap_time_when_once));
            }
            return;
        }
        // The dialog gets the device flag and starts at the stored hour and minute.
        CruiseGapDialog intervalDialog = CruiseGapDialog.create(this, getResources().getString(R.string.cruise_gap), isHq1Device);
        intervalDialog.setValue(intervalHour, intervalMinute);
        intervalDialog.setListener(new IntervalGapListener(this));
        intervalDialog.show();
    }

    /**
     * Updates the fields, the HH:mm label and cruisePlan's HH:mm:00 start string together.
     */
    @SuppressLint("DefaultLocale")
    final void setStartTime(int hour, int minute) {
        this.startHour = hour;
        this.startMinute = minute;
        startTimeItem.setStatusText(String.format("%02d:%02d", hour, minute));
        cruisePlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));

    }

    @SuppressLint("DefaultLocale")
    final void setEndTime(int hour, int minute) {
        this.endHour = hour;
        this.endMinute = minute;
        // Times compare as minutes since midnight; if the start is later, the end is labelled as
        // next day, e.g. start 22:00 (1320) and end 06:00 (360) shows the morrow text before
        // 06:00.
        if (startHour * 60 + startMinute > endHour * 60 + endMinute) {
            endTimeItem.setStatusText(getString(R.string.morrow) + " " + String.format("%02d:%02d", hour, endMinute));
        } else {
            endTimeItem.setStatusText(String.format("%02d:%02d", hour, endMinute));
        }
        cruisePlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
    }


    /*-------------------------------------------
    *             - Internal Use By All -
    -------------------------------------------*/

    void applyRepeat(RepeatPlan repeatPlan) {
        // Choosing any repeat unblocks the interval item.
        noRepeatSelected = false;
        // Kept so finish can return it to the caller.
        repeatBean = repeatPlan;
        String weekString = repeatPlan.getRepeatString();
        repeatItem.setStatusText(weekString);
        List<Weekday> weeks = repeatPlan.getWeek();
        cruisePlan.setWeek(toWeekArray(weeks));
        // A one-time repeat drops the interval; onClickEnsure later sets the interval flags from
        // the week array.
        if (Weekday.isOnce(toWeekdayList(cruisePlan.getWeek()))) {
            intervalItem.setStatusText("");
            cruiseInterval = 0;
        }
    }

    /**
     * Inverse of toWeekdayList: always returns 7 slots, slot 0 for Weekday.getWeekday(7) and slots
     * 1 to 6 for weekdays 1 to 6, each 1 if the list contains that weekday and 0 otherwise; an
     * empty list gives all zeros.
     */
    private int[] toWeekArray(List<Weekday> weeks) {
        int[] weekInts = new int[7];
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                weekInts[i] = weeks.contains(Weekday.getWeekday(7)) ? 1 : 0;
            } else {
                weekInts[i] = weeks.contains(Weekday.getWeekday(i)) ? 1 : 0;
            }
        }
        return weekInts;
    }

    /**
     * 设置重复
     */
    private void showRepeatDialog(RepeatPlan repeatPlan) {
        // Uses the generic RepeatDialog with RepeatPlanListener, whereas onClickRepeat uses
        // CruiseRepeatDialog.
        RepeatDialog repeatDialog = RepeatDialog.create(this, "");
        repeatDialog.setOriginWeek(repeatPlan);
        repeatDialog.setListener(new RepeatPlanListener(this)).show();
    }

    /*-------------------------------------------
    *                 - Api -
    -------------------------------------------*/

    public static void start(Activity context, int requestCode, String deviceId) {
        // Opens the screen for a result; the caller reads EXTRA_REPEAT_BEAN and EXTRA_PLAN_SUCCESS
        // from the returned intent.
        Intent i = new Intent(context, CruisePlanActivity.class);
        i.putExtra("device_id", deviceId);
        context.startActivityForResult(i, requestCode);
    }
}
