/*
 * Shows a multi-choice AlertDialog of seven day names and builds a RepeatPlan from the ticked
 * ones. setRepeatPlan presets the ticks, each tap updates the checked array, and OK turns the
 * array into Weekday values in index order.
 */
package com.garviza.video.plugin.c314.setting.cruise.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.constant.Weekday;
import com.zendanor.video.settings.repeat.model.RepeatPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the days on which the cruise repeats, Monday to Sunday; no day picked is a one-time
 * cruise.
 */
public class CruiseRepeatDialog {

    public interface Listener {
        void onRepeatSelected(RepeatPlan repeatPlan);
    }

    private final Context context;
    private final String title;
    /**
     * Index i holds Weekday value i + 1, so day value 1 is index 0.
     */
    private final boolean[] checked = new boolean[7];
    private Listener listener;

    private CruiseRepeatDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public static CruiseRepeatDialog create(Context context, String title) {
        return new CruiseRepeatDialog(context, title);
    }

    public void setRepeatPlan(RepeatPlan repeatPlan) {
        // A null plan or a null week leaves the ticks as they are. Ticks are only ever set, never
        // cleared, so a second call adds to the first.
        if (repeatPlan != null && repeatPlan.getWeek() != null) {
            for (Weekday day : repeatPlan.getWeek()) {
                checked[day.getDayValue() - 1] = true;
            }
        }
    }

    public CruiseRepeatDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The array resource is read at show time, and its names pair with checked by index.
        String[] names = context.getResources().getStringArray(R.array.cruise_week_days);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<Weekday> week = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        if (checked[i]) {
                            // Builds the week in index order: ticks at 0 and 4 give Weekday values
                            // 1 and 5, and no ticks give an empty list.
                            week.add(Weekday.getWeekday(i + 1));
                        }
                    }
                    if (listener != null) {
                        listener.onRepeatSelected(new RepeatPlan(week));
                    }
                })
                .show();
    }
}
