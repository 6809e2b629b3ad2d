/*
 * Edits one SD-card recording plan for a device channel (start time, end time and repeat weekdays)
 * and saves it through the presenter. readIntentExtras loads the plan passed by launch, or builds
 * a new everyday plan, and pushes it through setRepeat, setStartTime and setEndTime, which update
 * both the labels and the shared plan object. The picker dialogs call back into the same setters,
 * so plan holds the latest edits, and on back hasUnsavedChanges compares it with the originalPlan
 * snapshot. On save, when the product supports multiple local plans, a window that crosses
 * midnight is split into two plans with record numbers 1 and 2. Without that support such windows
 * are refused.
 */
package com.garviza.video.plugin.c314.setting.sd_manage.sd_plan;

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
import com.zendanor.video.tip.ConfirmDialog;
import com.garviza.video.plugin.c314.setting.cruise.widget.CruiseRepeatDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.repeat.RepeatDialog;
import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;
import com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.recordplan.SdPlanPresenter;
import com.garviza.video.plugin.c314.setting.sd_manage.sd_plan.recordplan.SdPlanPresenterImpl;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;
import com.zendanor.video.util.ToastUtil;

import java.util.List;
import java.util.Locale;

public class SdPlanActivity extends BaseActivity implements SdPlanView {
    /**
     * Intent keys are namespaced by the class name; launch writes them and readIntentExtras reads
     * them.
     */
    private static final String EXTRA_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String EXTRA_PLAN = SdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String EXTRA_RECORD_NO = SdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String EXTRA_CHANNEL_NO = SdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";
    private static final int MIN_HOUR = 0;
    private static final int MAX_HOUR = 23;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 59;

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
    SdPlanPresenter presenter;

    private String deviceId;
    private int channelNo;
    private int recordNo;
    private RecordPlan plan;
    private Device device;
    private RecordPlan midnightPlan;//第二天凌晨的计划时间段
    /**
     * Copy of the incoming plan, null for a new plan; it is used to detect unsaved edits and to
     * tell whether the stored plan crossed midnight.
     */
    private RecordPlan originalPlan;
    /**
     * These defaults give a new plan a 00:00 to 23:59 window; readIntentExtras overwrites them
     * from an incoming plan's time strings.
     */
    private int startHour = MIN_HOUR;
    private int startMinute =MIN_MINUTE;
    private int endHour = MAX_HOUR;
    private int endMinute = MAX_MINUTE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        // Views must be bound before readIntentExtras, because the setters it calls write into
        // startTv, endTv and repeatTv.
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        // The presenter is created last; nothing earlier in onCreate uses it.
        presenter = new SdPlanPresenterImpl(this);
    }

    /**
     * Whether the plan's start time is not before its end time, i.e. it runs past midnight.
     */
    private  boolean isOvernight(RecordPlan plan){
        if(plan == null){
            return false;
        }
        // Parts that are missing or not all digits stay 0. So "22:00:00" to "06:00:00" gives 1320
        // >= 360, which is true, while two unparsable times give 0 >= 0, which is also true.
        int startHour = 0;
        int startMinute = 0;
        int endHour = 0;
        int endMinute = 0;
        String[] start = plan.getStart_time().split(":");
        if (start != null && start.length > 1) {
            if (TextUtils.isDigitsOnly(start[0])) {
                startHour = Integer.parseInt(start[0]);
            }
            if (TextUtils.isDigitsOnly(start[1])) {
                startMinute = Integer.parseInt(start[1]);
            }
        }
        String[] end = plan.getEnd_time().split(":");
        if (end != null && end.length > 1) {
            if (TextUtils.isDigitsOnly(end[0])) {
                endHour = Integer.parseInt(end[0]);
            }
            if (TextUtils.isDigitsOnly(end[1])) {
                endMinute = Integer.parseInt(end[1]);
            }
        }
        // Equal start and end count as overnight, which matches the >= test used when saving in
        // multi-plan mode.
        return startHour*60+startMinute>=endHour*60+endMinute;
    }
    /**
     * For an existing plan the result rests on RecordPlan.equals against the snapshot. Because the
     * setters write every edit into plan, changing a time or the weekdays can make the two differ.
     */
    private boolean hasUnsavedChanges() {
        if (plan == null && originalPlan == null) {
            return false;
        }
        return plan != null && !plan.equals(originalPlan);
    }

    /**
     * The title reads as adding a plan even when an existing one is edited; the right icon is the
     * save button wired to onClickEnsure.
     */
    private void initTitleBar(){
        tvTitle.setText(R.string.add_plan);
        imgEnsure.setVisibility(View.VISIBLE);
        imgEnsure.setImageResource(R.drawable.public_selected_ok);
    }

    /**
     * Get data from intent
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.deviceId = deviceId;
        this.device = DeviceCache.getInstance().getDevice(deviceId);
        RecordPlan plan = (RecordPlan) intent.getSerializableExtra(EXTRA_PLAN);
        // A null plan extra means a new plan. The parsing below mirrors isOvernight, but it keeps
        // the field default where a part is missing or non-numeric.
        if (plan != null) {
            this.plan = plan;
            String[] start = plan.getStart_time().split(":");
            if (start != null && start.length > 1) {
                if (TextUtils.isDigitsOnly(start[0])) {
                    startHour = Integer.parseInt(start[0]);
                }
                if (TextUtils.isDigitsOnly(start[1])) {
                    startMinute = Integer.parseInt(start[1]);
                }
            }
            String[] end = plan.getEnd_time().split(":");
            if (end != null && end.length > 1) {
                if (TextUtils.isDigitsOnly(end[0])) {
                    endHour = Integer.parseInt(end[0]);
                }
                if (TextUtils.isDigitsOnly(end[1])) {
                    endMinute = Integer.parseInt(end[1]);
                }
            }
            // The snapshot is taken here, before setRepeat, setStartTime and setEndTime below
            // rewrite plan's week and time strings.
            originalPlan = plan.copy();
        }
        // Both values default to 1 when absent; recordNo is read only by the single-plan save
        // path.
        this.recordNo =  intent.getIntExtra(EXTRA_RECORD_NO, 1);
        this.channelNo = intent.getIntExtra(EXTRA_CHANNEL_NO, 1);

        //本地新增，套用默认配置
        if (this.plan == null) {
            this.plan = new RecordPlan();
            this.plan.setWeek(RepeatPlan.everyday().getWeek());
        }

        // Applying the loaded values through the setters fills the labels and normalises plan's
        // fields in one place. Both start and end fields are already set, so the next-day marker
        // on the end label is correct after either call.
        List<Weekday> weekday = this.plan.getWeek();
        RepeatPlan repeatPlan = new RepeatPlan(weekday);
        setRepeat(repeatPlan);
        setStartTime(startHour, startMinute);
        setEndTime(endHour, endMinute);
    }

    /**
     * Opens the weekday picker seeded with repeatPlan and stores the choice through setRepeat.
     */
    public void showWeekPicker(RepeatPlan repeatPlan) {
        RepeatDialog dialog = RepeatDialog.create(this,"");
        dialog.setOriginWeek(repeatPlan);
        dialog.setListener(new RepeatDialog.WeekSelectListener() {
            @Override
            public void onWeekSelected(String tag, RepeatPlan weeks) {
                setRepeat(weeks);
            }
        }).show();

    }
    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Hardware back takes the same path as the title-bar back icon, so unsaved edits get the
     * discard confirmation.
     */
    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        if(hasUnsavedChanges()){
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(getResources().getString(R.string.abandon_all_changes));
            confirmDialog.setListener(new ConfirmDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog, View view, ConfirmDialog.ButtonType buttonType) {
                    // The dialog closes on either button; only OK leaves the page and drops the
                    // edits.
                    dialog.dismiss();
                    if (buttonType == ConfirmDialog.ButtonType.OK) {
                        finish();
                    }
                }
            });
            confirmDialog.show();
        }else{
            finish();
        }
    }
    @OnClick(R.id.img_title_right)
    void onClickEnsure(){
        if (plan == null) {
            ToastUtil.show(this, R.string.not_valid_params);
            return;
        }

        // A plan with no weekdays is saved with RepeatPlan.once()'s week.
        if (plan.getWeek() == null) {
            plan.setWeek(RepeatPlan.once().getWeek());
        }
        //保存
        if(ProductFeature.get().isSupportMulitLocalRecordPlan()){
            // Reset on each save so that a split built on an earlier tap is not sent again.
            midnightPlan = null;
            // Example: start 22:30 and end 06:00 give 1350 >= 360, so plan becomes 22:30:00 to
            // 24:00:00 with record 1, and midnightPlan becomes 00:00:00 to 06:00:00 with record 2
            // and the same weekdays. Equal times such as 08:00 to 08:00 also split, and together
            // the two parts cover the whole day.
            if(this.startHour*60+this.startMinute>=this.endHour*60+this.endMinute){
                plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
                plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", 24, 0));
                midnightPlan = new RecordPlan();
                midnightPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", 0, 0));
                midnightPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", this.endHour, this.endMinute));
                midnightPlan.setStatus_open(true);
                midnightPlan.setRecord_no(2);
                midnightPlan.setWeek(plan.getWeek());
            }else{
                //如果当前维护的计划时间段中包含零点前后的时间，则为两段时间段，凌晨的时间段在服务端中的recordNo为2.
                // 修改时，若用户将其设置为非跨天时间段，则需先删除凌晨的计划时间段，防止服务端重复保存上一次跨天计划时间段
                if (isOvernight(originalPlan)) {
                    midnightPlan = new RecordPlan();
                    midnightPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", 0, 0));
                    midnightPlan.setEnd_time(originalPlan.getEnd_time());
                    // Built from the old end time and sent with status_open false, so record 2 is
                    // switched off rather than kept with its old window.
                    midnightPlan.setStatus_open(false);
                    midnightPlan.setRecord_no(2);
                    midnightPlan.setWeek(plan.getWeek());
                }
                plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", this.startHour, this.startMinute));
                plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", this.endHour, this.endMinute));
            }
            // In this mode the record numbers are fixed at 1 and 2, and the recordNo extra is not
            // used.
            plan.setStatus_open(true);
            plan.setRecord_no(1);
            // The main plan is sent before the early-morning one, and both calls go to the same
            // device and channel.
            presenter.setRecordPlan2(deviceId, channelNo, plan);
            if (midnightPlan != null) {
                presenter.setRecordPlan2(deviceId, channelNo, midnightPlan);
            }
        }else{
            if (plan.getWeek() == null) {
                plan.setWeek(RepeatPlan.once().getWeek());
            }
            //保存
            if(this.startHour*60+this.startMinute==this.endHour*60+this.endMinute){//防止开始时间等于结束时间
                ToastUtil.show(this, R.string.air_night_mode_toast);
                return;
            }
            if(this.startHour*60+this.startMinute>this.endHour*60+this.endMinute){//防止开始时间大于结束时间
                ToastUtil.show(this, R.string.air_night_mode_toast1);
                return;
            }
            plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", this.startHour, this.startMinute));
            plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", this.endHour, this.endMinute));
            plan.setStatus_open(true);
            // Here the record number comes from the launching screen and defaults to 1.
            plan.setRecord_no(recordNo);
            presenter.setRecordPlan2(deviceId, channelNo, plan);
        }
    }
    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat(){
        // With plan null the dialog gets a null repeat plan; a null selection is ignored, so the
        // current weekdays stay.
        RepeatPlan repeat = null;
        if(plan!=null){
            repeat = new RepeatPlan(plan.getWeek());
        }
        CruiseRepeatDialog dialog = CruiseRepeatDialog.create(this,"");
        dialog.setRepeatPlan(repeat);
        dialog.setListener(new CruiseRepeatDialog.Listener() {
            @Override
            public void onRepeatSelected(RepeatPlan repeat) {
                if(repeat!=null){
                    SdPlanActivity.this.setRepeat(repeat);
                }

            }
        }).show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime(){
        TimeSpanDialog dialog = TimeSpanDialog.create(this).setTitle(R.string.sd_plan_set_start_time);
        // The picker opens on the current start time. A selection goes through setStartTime, which
        // also refreshes the end label, because the next-day marker depends on both times.
        dialog.setTime(startHour,startMinute);
        dialog.setListener(new TimeSpanDialog.TimeSpanListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                setStartTime(hour,minute);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime(){
        TimeSpanDialog dialog = TimeSpanDialog.create(this).setTitle(R.string.sd_plan_set_stop_time);
        // The picker opens on the current end time, and a selection goes through setEndTime.
        dialog.setTime(endHour,endMinute);
        dialog.setListener(new TimeSpanDialog.TimeSpanListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                setEndTime(hour,minute);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    @Override
    public void setEndTime(int hour, int minute) {
        this.endHour = hour;
        this.endMinute =minute;
        // Example with multi-plan support: start 23:00 and end 01:00 give 1380 >= 60, so the label
        // shows the morrow text followed by "01:00". Without that support it shows only "01:00".
        if(ProductFeature.get().isSupportMulitLocalRecordPlan()&&(this.startHour*60+this.startMinute>=this.endHour*60+this.endMinute)){
            endTv.setText(getString(R.string.morrow)+" "+String.format("%02d:%02d", hour, minute));
        }else{
            endTv.setText(String.format("%02d:%02d", hour, minute));
        }

        // plan is updated at once, so hasUnsavedChanges sees the edit before any save;
        // onClickEnsure rewrites both times again when saving.
        plan.setEnd_time(String.format("%02d:%02d:00", this.endHour, this.endMinute));
    }

    /**
     * Pass a null plan to add a new one. A non-null plan goes in as a Serializable extra and is
     * read back with getSerializableExtra.
     */
    public static void launch(Context context, String deviceId, RecordPlan plan, int recordNo, int channelNo) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_PLAN, plan);
        intent.putExtra(EXTRA_RECORD_NO, recordNo);
        intent.putExtra(EXTRA_CHANNEL_NO, channelNo);
        context.startActivity(intent);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        this.startHour = hour;
        this.startMinute=minute;

        startTv.setText(String.format("%02d:%02d", hour, minute));
        // The end label is re-rendered here because moving the start can make the end fall on the
        // next day, or stop doing so.
        if(ProductFeature.get().isSupportMulitLocalRecordPlan()&&(this.startHour*60+this.startMinute>=this.endHour*60+this.endMinute)){
            endTv.setText(getString(R.string.morrow)+" "+String.format("%02d:%02d", this.endHour, this.endMinute));
        }else{
            endTv.setText(String.format("%02d:%02d", this.endHour, this.endMinute));
        }
        plan.setStart_time(String.format("%02d:%02d:00", this.startHour, this.startMinute));
    }

    @Override
    public void setRepeat(RepeatPlan repeatPlan) {
        // The label text comes from RepeatPlan, and only the week list is stored in plan.
        String repeatStr = repeatPlan.getRepeatString();
        repeatTv.setText(repeatStr);
        plan.setWeek(repeatPlan.getWeek());
    }

    @Override
    public void showError(String msg) {
        // Errors are not shown while the activity is paused. A message containing "3001" gets the
        // net_time_out_failed text, and any other message gets set_sd_plan_failed.
        if(!isActivityPaused()) {
            if(msg.contains("3001")){
                ToastUtil.show(this, getResources().getString(R.string.net_time_out_failed));
            }else {
                ToastUtil.show(this, getResources().getString(R.string.set_sd_plan_failed));
            }

        }
    }
}
