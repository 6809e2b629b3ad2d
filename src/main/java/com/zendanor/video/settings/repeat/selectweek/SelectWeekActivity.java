/*
 * Shows the seven weekdays as a multiple-choice list and checks the days of the RepeatPlan passed
 * in. In finish it sends back a new RepeatPlan of the checked days under the same key. Because the
 * result is set in finish, the back button also returns RESULT_OK with the current choice.
 */
package com.zendanor.video.settings.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the days of a custom plan; leaving the screen returns the chosen days.
 */
public class SelectWeekActivity extends BaseActivity {
    public static final String KEY_REPEAT_PLAN = SelectWeekActivity.class.getName() + ".KEY_REPEAT_PLAN";

    private ListView weekLv;

    public static void startForResult(Activity activity, int requestCode, RepeatPlan repeatPlan) {
        Intent intent = new Intent(activity, SelectWeekActivity.class);
        intent.putExtra(KEY_REPEAT_PLAN, repeatPlan);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.custom);
        findViewById(R.id.head_left_btn).setOnClickListener(v -> finish());
        weekLv = findViewById(R.id.repeat_plan_select_lv);
        List<String> days = new ArrayList<>();
        for (Weekday day : Weekday.values()) {
            // A one-day list matches none of the fixed plans, so getRepeatString returns just that
            // day's name.
            days.add(RepeatPlan.getRepeatString(this, java.util.Collections.singletonList(day)));
        }
        weekLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        weekLv.setAdapter(new android.widget.ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, days));
        RepeatPlan plan = (RepeatPlan) getIntent().getSerializableExtra(KEY_REPEAT_PLAN);
        if (plan != null && plan.getWeek() != null) {
            for (Weekday day : plan.getWeek()) {
                // Rows were added in Weekday.values() order and are found by getDayValue() - 1, so
                // the two must line up: the day with value 1 is row 0.
                weekLv.setItemChecked(day.getDayValue() - 1, true);
            }
        }
    }

    @Override
    public void finish() {
        List<Weekday> week = new ArrayList<>();
        for (Weekday day : Weekday.values()) {
            // weekLv is null if finish runs before onCreate has set it; the result is then an
            // empty week, which reads as once.
            if (weekLv != null && weekLv.isItemChecked(day.getDayValue() - 1)) {
                week.add(day);
            }
        }
        // setResult has to come before super.finish for the caller to receive the result.
        setResult(RESULT_OK, new Intent().putExtra(KEY_REPEAT_PLAN, new RepeatPlan(week)));
        super.finish();
    }
}
