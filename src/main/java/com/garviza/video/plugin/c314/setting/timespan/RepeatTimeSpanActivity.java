/*
 * Builds its screen in code: a start button, an end button, seven day checkboxes and a save
 * button, all bound to one RepeatTimeSpan. That span is read from the launching Intent or created
 * empty. Each time button opens a fresh TimeSpanDialog preset to the span's current time; its OK
 * writes the hour and minute back, and showTimes then relabels both buttons. Each checkbox writes
 * its own day switch straight into the span. Save puts the edited span in the result with
 * RESULT_OK and finishes.
 */
package com.garviza.video.plugin.c314.setting.timespan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;

/**
 * Edits a repeating time span: its start, its end and its days. Saving hands the span back to
 * the caller under KEY_REPEAT_TIME_SPAN_BEAN.
 */
public class RepeatTimeSpanActivity extends BaseActivity {

    /**
     * The same key serves the extra going in and the result coming back.
     */
    static final String KEY_TIME_SPAN = "KEY_REPEAT_TIME_SPAN_BEAN";
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    RepeatTimeSpan timeSpan;
    Button startButton;
    Button endButton;

    public static void startForResult(Activity activity, int requestCode, RepeatTimeSpan timeSpan) {
        Intent intent = new Intent(activity, RepeatTimeSpanActivity.class);
        intent.putExtra(KEY_TIME_SPAN, timeSpan);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means a new span: 00:00-00:00 with no days.
        timeSpan = (RepeatTimeSpan) getIntent().getSerializableExtra(KEY_TIME_SPAN);
        if (timeSpan == null) {
            timeSpan = new RepeatTimeSpan();
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        startButton = new Button(this);
        // A new dialog is built on each tap, so it always opens at the span's current start time.
        startButton.setOnClickListener(v -> TimeSpanDialog.create(this).setTitle(R.string.start_time)
                .setTime(timeSpan.getStartHour(), timeSpan.getStartMinute())
                .setListener(new TimeSpanDialog.TimeSpanListener() {
                    @Override
                    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
                        timeSpan.setStartHour(hourOfDay);
                        timeSpan.setStartMinute(minuteOfHour);
                        showTimes();
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show());
        endButton = new Button(this);
        endButton.setOnClickListener(v -> TimeSpanDialog.create(this).setTitle(R.string.end_time)
                .setTime(timeSpan.getEndHour(), timeSpan.getEndMinute())
                .setListener(new TimeSpanDialog.TimeSpanListener() {
                    @Override
                    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
                        timeSpan.setEndHour(hourOfDay);
                        timeSpan.setEndMinute(minuteOfHour);
                        showTimes();
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show());
        content.addView(startButton);
        content.addView(endButton);
        // Checkbox day matches index day of daySwitches and DAY_NAMES, Monday first.
        for (int day = 0; day < 7; day++) {
            CheckBox dayBox = new CheckBox(this);
            dayBox.setText(DAY_NAMES[day]);
            // The box is ticked before its listener is attached, so this first tick does not write
            // back to the span.
            dayBox.setChecked(timeSpan.getDaySwitches()[day]);
            // The lambda needs an effectively final copy of the loop variable.
            int index = day;
            dayBox.setOnCheckedChangeListener((button, checked) -> timeSpan.setDaySwitches(index, checked));
            content.addView(dayBox);
        }
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            // The caller reads the edited span back under the same key.
            setResult(RESULT_OK, new Intent().putExtra(KEY_TIME_SPAN, timeSpan));
            finish();
        });
        content.addView(save);
        setContentView(content);
        // Gives the buttons their first labels, once the span is known.
        showTimes();
    }

    void showTimes() {
        // Splits at the dash between start and end, so "08:00-18:30" gives "08:00" and "18:30".
        String[] times = timeSpan.getTimeString().split("-");
        startButton.setText(getString(R.string.start_time) + " " + times[0]);
        endButton.setText(getString(R.string.end_time) + " " + times[1]);
    }
}
