/*
 * Builds a plain AlertDialog from two NumberPickers, one for hours and one for minutes. The
 * pickers are made in the constructor, so setValue can preset them before show. show lays the
 * pickers out, and only OK reports their values.
 */
package com.garviza.video.plugin.c314.setting.cruise.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks the pause between two cruises in hours and minutes. HQ1 cameras cruise at most every 12
 * hours.
 */
public class CruiseGapDialog {

    public interface Listener {
        void onGapSelected(int hour, int minute);
    }

    private final Context context;
    private final String title;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Listener listener;

    private CruiseGapDialog(Context context, String title, boolean hq1) {
        this.context = context;
        this.title = title;
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        // Hours run from 0 to 12 for hq1 and from 0 to 23 otherwise; minutes always run from 0 to
        // 59.
        hourPicker.setMaxValue(hq1 ? 12 : 23);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
    }

    public static CruiseGapDialog create(Context context, String title, boolean hq1) {
        return new CruiseGapDialog(context, title, hq1);
    }

    public void setValue(int hour, int minute) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(pickers)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Cancel has no handler, so only OK reports a value; without a listener the
                    // pick is dropped.
                    if (listener != null) {
                        listener.onGapSelected(hourPicker.getValue(), minutePicker.getValue());
                    }
                })
                .show();
    }
}
