/*
 * Builds a dialog of seven day checkboxes, Monday first, followed by an OK text. setSleepPlan
 * stores a plan and ticks each box from the matching entry of its daySwitches. OK copies the
 * stored plan, overwrites the copy's seven switches with the boxes' current states, dismisses, and
 * passes the copy to the listener, so the stored plan is left unchanged. setListener must be
 * called before OK can be tapped.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Picks the sleep plan's days one by one, Monday first; OK hands a copy of the plan with those
 * days to the listener.
 */
public class TimePlanDialog extends Dialog {

    public interface SleepPlanListener {
        void onPlanSelected(SleepPlan selected);
    }

    /**
     * Indexed like days and daySwitches: index 0 is Monday, 6 is Sunday.
     */
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    private final CheckBox[] days = new CheckBox[7];
    /**
     * Starts as a fresh plan, so OK has something to copy even if setSleepPlan is never called.
     */
    private SleepPlan plan = new SleepPlan();
    private SleepPlanListener listener;

    public static TimePlanDialog create(Context context, String title) {
        TimePlanDialog dialog = new TimePlanDialog(context);
        // A null or empty title leaves the dialog's default title.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public TimePlanDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < days.length; i++) {
            days[i] = new CheckBox(context);
            days[i].setText(DAY_NAMES[i]);
            content.addView(days[i]);
        }
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setPadding(48, 32, 48, 32);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Working on a copy keeps the stored plan untouched; only the copy's daySwitches
                // are rewritten below.
                SleepPlan selected = SleepPlan.copyOf(plan);
                for (int i = 0; i < days.length; i++) {
                    selected.daySwitches[i] = days[i].isChecked();
                }
                dismiss();
                listener.onPlanSelected(selected);
            }
        });
        content.addView(ok);
        setContentView(content);
    }

    /**
     * plan.daySwitches needs at least seven entries, because box i takes switch i.
     */
    public void setSleepPlan(SleepPlan plan) {
        this.plan = plan;
        for (int i = 0; i < days.length; i++) {
            days[i].setChecked(plan.daySwitches[i]);
        }
    }

    public TimePlanDialog setListener(SleepPlanListener listener) {
        this.listener = listener;
        return this;
    }
}
