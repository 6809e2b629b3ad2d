/*
 * A dialog of four repeat options for a sleep plan. Each preset copies the plan given by
 * setSleepPlan, turns a fixed run of days on and the rest off, closes the dialog and hands the
 * copy to the listener. The custom option closes the dialog and asks the listener to open the day
 * picker. The listener must be set before any option is clicked.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

import java.util.Arrays;

/**
 * Picks the sleep plan's repeat: every day, workdays, weekends, or custom days (handed to the
 * listener, which opens the day picker).
 */
public class RepeatDialog extends Dialog {

    public interface RepeatDialogListener {
        void onShowPlanDialog();

        void onRepeatSelected(String repeatString, SleepPlan plan);
    }

    /**
     * Starts as an empty plan, so the presets work even when setSleepPlan isn't called; the copy
     * then has zero start and end times.
     */
    private SleepPlan plan = new SleepPlan();
    private RepeatDialogListener listener;
    private final LinearLayout content;

    /**
     * An empty or null title leaves the dialog without one.
     */
    public static RepeatDialog create(Context context, String title) {
        RepeatDialog dialog = new RepeatDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    public RepeatDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Days are indexed Monday first, so 0..5 is Monday to Friday and 5..7 is Saturday and
        // Sunday.
        addOption(R.string.everyday, 0, 7);
        addOption(R.string.workday, 0, 5);
        addOption(R.string.weekend, 5, 7);
        TextView custom = new TextView(context);
        custom.setText(R.string.custom);
        custom.setPadding(48, 32, 48, 32);
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onShowPlanDialog();
            }
        });
        content.addView(custom);
        setContentView(content);
    }

    /** An option that switches on the days from..to-1 and off the others. */
    private void addOption(final int textRes, final int from, final int to) {
        TextView option = new TextView(getContext());
        option.setText(textRes);
        option.setPadding(48, 32, 48, 32);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying keeps the given plan's times and leaves the original untouched; the
                // workday option, for example, yields [true, true, true, true, true, false,
                // false].
                SleepPlan selected = SleepPlan.copyOf(plan);
                Arrays.fill(selected.daySwitches, false);
                Arrays.fill(selected.daySwitches, from, to, true);
                dismiss();
                listener.onRepeatSelected(getContext().getString(textRes), selected);
            }
        });
        content.addView(option);
    }

    public void setSleepPlan(SleepPlan plan) {
        this.plan = plan;
    }

    public RepeatDialog setListener(RepeatDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
