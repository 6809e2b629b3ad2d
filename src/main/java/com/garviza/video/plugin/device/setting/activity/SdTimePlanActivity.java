/*
 * Edits a record plan's start time, end time and weekdays on a screen built in code. start() puts
 * plan.copy() in the intent. onCreate marks the plan's weekdays in days, and the checkboxes and
 * time dialogs then write into days and plan. save() turns days back into a week list and returns
 * the plan with RESULT_OK, then finishes.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.base.context.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Edits the hours and weekdays of a local record plan. Saving hands the plan back to
 * NewLocalRecordManageActivity under SET_HAVE, with HAVE true; the caller sends it to the camera.
 */
public class SdTimePlanActivity extends BaseActivity {
    private static final String KEY_PLAN = "PLAN";
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    RecordPlan plan;
    /**
     * Holds one flag per weekday. Index 0 is shown as Monday and index 6 as Sunday, matching
     * DAY_NAMES, and Weekday value n maps to index n - 1.
     */
    final boolean[] days = new boolean[7];
    Button startButton;
    Button endButton;

    public static void start(Activity activity, int requestCode, boolean have, RecordPlan plan) {
        Intent intent = new Intent(activity, SdTimePlanActivity.class);
        intent.putExtra(NewLocalRecordManageActivity.HAVE_KEY, have);
        // The plan travels as a Serializable extra, which onCreate reads back with
        // getSerializableExtra and casts to RecordPlan.
        intent.putExtra(KEY_PLAN, plan.copy());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plan = (RecordPlan) getIntent().getSerializableExtra(KEY_PLAN);
        // A plan without a week list leaves every day unchecked. A day value of 3, for example,
        // sets days[2] and checks the third box.
        if (plan.getWeek() != null) {
            for (Weekday day : plan.getWeek()) {
                days[day.getDayValue() - 1] = true;
            }
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        startButton = new Button(this);
        startButton.setOnClickListener(v -> pickTime(R.string.start_time, true));
        endButton = new Button(this);
        endButton.setOnClickListener(v -> pickTime(R.string.end_time, false));
        content.addView(startButton);
        content.addView(endButton);
        for (int day = 0; day < 7; day++) {
            CheckBox dayBox = new CheckBox(this);
            dayBox.setText(DAY_NAMES[day]);
            dayBox.setChecked(days[day]);
            // Copies the loop counter into an effectively final local, so each lambda writes only
            // its own day's flag.
            int index = day;
            dayBox.setOnCheckedChangeListener((button, checked) -> days[index] = checked);
            content.addView(dayBox);
        }
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> save());
        content.addView(save);
        setContentView(content);
        showTimes();
    }

    void save() {
        // Builds the week in index order 0 to 6, whatever order the loaded plan used. With no day
        // checked, the plan gets an empty list, not null.
        List<Weekday> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            if (days[day]) {
                week.add(Weekday.getWeekday(day + 1));
            }
        }
        plan.setWeek(week);
        // HAVE is always true in the result, whatever value start() received. The edited plan goes
        // back under SET_HAVE.
        setResult(RESULT_OK, new Intent().putExtra(NewLocalRecordManageActivity.HAVE_KEY, true)
                .putExtra(NewLocalRecordManageActivity.SET_HAVE_KEY, plan));
        finish();
    }

    private void pickTime(int title, boolean start) {
        // Expects times as "HH:mm:ss" and uses only the hour and minute parts. An hour of 24, as
        // in "24:00:00", opens the dialog at 0.
        String[] time = (start ? plan.getStart_time() : plan.getEnd_time()).split(":");
        TimeSpanDialog.create(this).setTitle(title)
                .setTime(Integer.parseInt(time[0]) % 24, Integer.parseInt(time[1]))
                .setListener(new TimeSpanDialog.TimeSpanListener() {
                    @Override
                    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
                        // Stores the picked time with zero seconds; 7 and 5 give "07:05:00".
                        // Locale.US keeps the digits ASCII whatever the device locale is.
                        String picked = String.format(Locale.US, "%02d:%02d:00", hourOfDay, minuteOfHour);
                        if (start) {
                            plan.setStart_time(picked);
                        } else {
                            plan.setEnd_time(picked);
                        }
                        // Refreshes both button labels, because the plan string has just changed.
                        showTimes();
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show();
    }

    /**
     * Runs at the end of onCreate, once the buttons exist, and again after each pick. It shows the
     * stored strings as they are, for example the start label followed by "07:05:00".
     */
    void showTimes() {
        startButton.setText(getString(R.string.start_time) + " " + plan.getStart_time());
        endButton.setText(getString(R.string.end_time) + " " + plan.getEnd_time());
    }
}
