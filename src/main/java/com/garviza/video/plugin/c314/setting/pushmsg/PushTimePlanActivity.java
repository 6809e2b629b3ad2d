/*
 * Builds its screen in code: two buttons that open a time dialog for the start and end, seven day
 * boxes and a save button, all editing one plan passed in the intent. Each edit writes straight
 * into that plan object, and showTimes redraws the two button labels after any time change.
 * Leaving without saving sets no result, so the caller gets RESULT_CANCELED.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.zendanor.video.base.context.BaseActivity;

import java.util.Locale;

/**
 * Edits a custom push time plan: its hours and its days (the plan's week holds Sunday first).
 * Saving hands the plan back under SET_HAVE, with HAVE true.
 */
public class PushTimePlanActivity extends BaseActivity {

    private static final String KEY_PLAN = "PLAN";
    private static final int[] DAY_NAMES = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday};

    SafeGuardPlan plan;
    Button startButton;
    Button endButton;

    public static void startForResult(Activity activity, int requestCode, boolean have, SafeGuardPlan plan) {
        Intent intent = new Intent(activity, PushTimePlanActivity.class);
        intent.putExtra(PsuhTimingActivity.HAVE_KEY, have);
        intent.putExtra(KEY_PLAN, plan);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must pass a plan; a missing extra makes the next line throw.
        plan = (SafeGuardPlan) getIntent().getSerializableExtra(KEY_PLAN);
        // A null week, or one not seven long, is replaced by seven zeros, so every day box starts
        // unchecked.
        if (plan.week == null || plan.week.length != 7) {
            plan.week = new int[7];
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, not dp.
        content.setPadding(48, 48, 48, 48);
        startButton = new Button(this);
        startButton.setOnClickListener(v -> pickTime(R.string.start_time, true));
        endButton = new Button(this);
        endButton.setOnClickListener(v -> pickTime(R.string.end_time, false));
        content.addView(startButton);
        content.addView(endButton);
        for (int day = 0; day < 7; day++) {
            CheckBox dayBox = new CheckBox(this);
            dayBox.setText(DAY_NAMES[day]);
            dayBox.setChecked(plan.week[day] == 1);
            // Copied so the lambda captures a fixed index instead of the loop counter.
            int index = day;
            dayBox.setOnCheckedChangeListener((button, checked) -> plan.week[index] = checked ? 1 : 0);
            content.addView(dayBox);
        }
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            // Saving always turns the plan on, whatever it held before.
            plan.open = true;
            setResult(RESULT_OK, new Intent().putExtra(PsuhTimingActivity.HAVE_KEY, true).putExtra(PsuhTimingActivity.SET_HAVE_KEY, plan));
            finish();
        });
        content.addView(save);
        setContentView(content);
        showTimes();
    }

    private void pickTime(int title, boolean start) {
        // Both times must hold at least an hour and a minute part split by colons; null or shorter
        // strings throw here.
        String[] time = (start ? plan.start_time : plan.end_time).split(":");
        // The % 24 maps an hour of 24, as in "24:00:00", to 0, so 24 never reaches the dialog.
        TimeSpanDialog.create(this).setTitle(title)
                .setTime(Integer.parseInt(time[0]) % 24, Integer.parseInt(time[1]))
                .setListener(new TimeSpanDialog.TimeSpanListener() {
                    @Override
                    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
                        // Locale.US keeps the digits ASCII, and seconds are always 00: hour 7 and
                        // minute 5 give "07:05:00".
                        String picked = String.format(Locale.US, "%02d:%02d:00", hourOfDay, minuteOfHour);
                        if (start) {
                            plan.start_time = picked;
                        } else {
                            plan.end_time = picked;
                        }
                        showTimes();
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show();
    }

    void showTimes() {
        startButton.setText(getString(R.string.start_time) + " " + plan.start_time);
        endButton.setText(getString(R.string.end_time) + " " + plan.end_time);
    }
}
