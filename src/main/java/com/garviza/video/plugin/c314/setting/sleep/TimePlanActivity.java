/*
 * Editor for a sleep plan's hour range and repeat days, started for a result by
 * SleepManageActivity with a SleepPlan in its intent. initData keeps that plan as originalPlan and
 * works on a copy, editedPlan, which is shared with the dialogs; updateEnsureButton compares the
 * two to set the modified flag and show the confirm button. Every way out goes through finish(),
 * which returns RESULT_OK with the flag and the edited plan, and the caller applies them only when
 * the flag is true.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.widget.WheelView;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.CommonDialog2;

import java.util.Arrays;

public class TimePlanActivity extends BaseActivity {
    private static final String TAG = TimePlanActivity.class.getSimpleName();

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.img_title_right)
    ImageView imgEnsure;
    @BindView(R.id.img_titlebar_left)
    ImageView imgClose;
    @BindView(R.id.velravik_setting_cruise_plan_repeat_tv)
    TextView repeatTv;
    @BindView(R.id.wheel_selected_cruise_from)
    WheelView wheelCruiseFrom;
    @BindView(R.id.wheel_selected_cruise_to)
    WheelView wheelCruiseTo;
    @BindView(R.id.wheel_rl)
    LinearLayout wheelRL;
    int startHour;
    int endHour;

    private SleepPlan originalPlan;
    SleepPlan editedPlan;

    boolean modified = false;

    /**
     * Integer division drops the remainder, so 5400 s gives hour 1; the result is used as a wheel
     * index.
     */
    private int toHours(int timePlanBeanTime) {
        return timePlanBeanTime / 60 / 60;
    }

    /**
     * Indices into SleepPlan.daySwitches, Monday first, in the order formatDays reads them.
     */
    public static final int MONDAY = 0;
    public static final int TUESDAY = 1;
    public static final int WEDNESDAY = 2;
    public static final int THURSDAY = 3;
    public static final int FRIDAY = 4;
    public static final int SATURDAY = 5;
    public static final int SUNDAY = 6;

    public static final String EXTRA_PLAN_MODIFIED = "KEY_PLAN_MODIFIED";
    public static final String EXTRA_SLEEP_PLAN_BEAN = "KEY_SLEEP_PLAN_BEAN";

    /**
     * Twenty-four labels whose index equals the hour, so an hour value can be passed straight to
     * setSeletion.
     */
    final String[] HOURS = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_plan);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the close icon, so unsaved edits prompt for
        // confirmation.
        onClickBack();
    }

    @Override
    public void finish() {
        // Every exit, including the early one in initData, returns RESULT_OK, so callers must read
        // the modified flag rather than the result code.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PLAN_MODIFIED, modified);
        intent.putExtra(EXTRA_SLEEP_PLAN_BEAN, editedPlan);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        // With unsaved edits, a confirmation dialog opens and AbandonChangesListener receives its
        // answer; otherwise the screen closes at once.
        if(modified) {
            CommonDialog2.create(this)
                    .setTitleText(R.string.abandon_all_changes)
                    .setListener(new AbandonChangesListener(this))
                    .show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.img_title_right)
    void onClickEnsure() {
        // Confirming only closes the screen, because finish() carries the edited plan back.
        if(editedPlan != null) {
            finish();
        }
    }

    public void initViews() {
        imgEnsure.setImageResource(R.drawable.public_selected_ok);
        tvTitle.setText(R.string.sleep_plan_invailde_time);
        imgClose.setImageResource(R.drawable.icon_close);
        wheelCruiseFrom.setLineWidth(0);
        wheelCruiseFrom.setOffset(2);
        wheelCruiseFrom.setLabel(getResources().getString(R.string.hour));
        // The selection is set before the items here and set again from the plan in initData,
        // which runs after initViews.
        wheelCruiseFrom.setSeletion(0);
        wheelCruiseFrom.setItems(Arrays.asList(HOURS));
        wheelCruiseTo.setLineWidth(0);
        wheelCruiseTo.setOffset(2);
        wheelCruiseTo.setLabel(getResources().getString(R.string.hour));
        wheelCruiseTo.setSeletion(0);
        wheelCruiseTo.setItems(Arrays.asList(HOURS));
        wheelCruiseFrom.setOnWheelViewListener(new FromHourListener(this));
        wheelCruiseTo.setOnWheelViewListener(new ToHourListener(this));
    }

    public void initData() {
        Intent intent = getIntent();

        if (intent == null) {
            finish();
            return;
        }

        originalPlan = (SleepPlan) intent.getSerializableExtra(EXTRA_SLEEP_PLAN_BEAN);

        if(originalPlan == null) {
            // A missing plan starts from a default SleepPlan, so the copy and comparison below
            // always have an object.
            originalPlan = new SleepPlan();
        }

        // Editing a copy keeps originalPlan intact for the equality check in updateEnsureButton.
        editedPlan = SleepPlan.copyOf(originalPlan);
        wheelCruiseFrom.setSeletion(toHours(editedPlan.startTimeSeconds));
        wheelCruiseTo.setSeletion(toHours(editedPlan.endTimeSeconds));
        updateRepeatText(editedPlan);
    }

    @OnClick(R.id.velravik_setting_cruise_plan_repeat_tv)
    void onClickRepeat() {
        // The dialog receives the shared editedPlan, and RepeatChangeListener is given this
        // activity.
        RepeatDialog repeatDialog = RepeatDialog.create(this, "");
        repeatDialog.setSleepPlan(editedPlan);
        repeatDialog.setListener(new RepeatChangeListener(this))
                .show();
    }

    /**
     * Opens the range dialog on the shared editedPlan, with PlanRangeListener given this activity.
     */
    public void showSleepDialog() {
        TimePlanDialog dialog = TimePlanDialog.create(this, "");
        dialog.setSleepPlan(editedPlan);
        dialog.setListener(new PlanRangeListener(this));
        dialog.show();
    }

    public void updateEnsureButton() {
        // Editing back to the original values hides the confirm button again.
        modified = !originalPlan.equals(editedPlan);
        if(!modified) {
            imgEnsure.setClickable(false);
            imgEnsure.setVisibility(View.GONE);
        } else {
            imgEnsure.setClickable(true);
            imgEnsure.setVisibility(View.VISIBLE);
        }
    }

    private String formatDays(boolean[] days) {
        StringBuilder sb = new StringBuilder();
        // Days are appended in index order, each followed by a separator. For example, switches on
        // at 0 and 4 give Monday, Friday once the final comma and space are removed.
        for (int j = 0; j < days.length; j++) {
            if (days[j]) {
                // Indices above SUNDAY match no case and are skipped.
                switch (j) {
                    case MONDAY:
                        sb.append(getString(R.string.monday));
                        sb.append(", ");
                        break;
                    case TUESDAY:
                        sb.append(getString(R.string.tuesday));
                        sb.append(", ");
                        break;
                    case WEDNESDAY:
                        sb.append(getString(R.string.wednesday));
                        sb.append(", ");
                        break;
                    case THURSDAY:
                        sb.append(getString(R.string.thursday));
                        sb.append(", ");
                        break;
                    case FRIDAY:
                        sb.append(getString(R.string.friday));
                        sb.append(", ");
                        break;
                    case SATURDAY:
                        sb.append(getString(R.string.saturday));
                        sb.append(", ");
                        break;
                    case SUNDAY:
                        sb.append(getString(R.string.sunday));
                        sb.append(", ");
                        break;
                }
            }
        }
        // The length check leaves an empty string when no day is on.
        if (sb.length() > 2) {
            sb.replace(sb.length() - 2, sb.length(), "");
        }
        return sb.toString();
    }

    void updateRepeatText(SleepPlan sleepPlan) {
        // Order matters: all days takes priority over the weekday and weekend shortcuts, and only
        // other mixes fall through to the listed names.
        if(sleepPlan.isEnableAllDays()) {
            repeatTv.setText(getString(R.string.everyday));
        } else if (sleepPlan.isEnableWeekDays()) {
            repeatTv.setText(getString(R.string.workday));
        } else if(sleepPlan.isEnableWeekends()) {
            repeatTv.setText(getString(R.string.weekend));
        } else {
            repeatTv.setText(formatDays(sleepPlan.daySwitches));
        }
    }

    /**
     * Passes the bean as a serializable extra; the caller receives the result in onActivityResult
     * under requestCode.
     */
    public static void start(Activity activity, int requestCode, SleepPlan bean) {
        LogUtil.e(TAG, "startActivityForTimePlanResult bean = " + bean);
        Intent intent = new Intent(activity, TimePlanActivity.class);
        intent.putExtra(EXTRA_SLEEP_PLAN_BEAN, bean);
        activity.startActivityForResult(intent, requestCode);
    }
}
