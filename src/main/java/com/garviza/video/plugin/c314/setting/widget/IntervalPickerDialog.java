/*
 * Builds a title, an optional tip, a NumberPicker, and OK and optional cancel texts in code.
 * setItems maps the list onto picker values 0 to size-1, with each item as the displayed text, so
 * a picker value is also the list index passed to the callback. Scrolling reports each new index
 * through onIntervalChanged; OK reads the value, dismisses and reports onIntervalSelected; cancel
 * only dismisses. The dismiss listener sits on the dialog, so onDismiss is heard on every close.
 * setItems must come before the picker moves or OK is tapped, since both read items.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Picks one item of a list (for example an alarm level): scrolling reports each change, OK reports
 * the final choice, and the callback hears when the dialog goes away.
 */
public class IntervalPickerDialog extends Dialog {

    public interface IntervalPickerCallback {
        void onIntervalSelected(String name, int position);

        void onIntervalChanged(String name, int position);

        void onDismiss();
    }

    private final TextView titleView;
    private final TextView tipView;
    private final NumberPicker picker;
    private final TextView cancelView;
    /**
     * Item i is shown as picker value i.
     */
    private List<String> items;
    private IntervalPickerCallback callback;

    public static IntervalPickerDialog create(Context context) {
        return new IntervalPickerDialog(context);
    }

    public IntervalPickerDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        tipView = new TextView(context);
        // Hidden until setTip gives it text.
        tipView.setVisibility(View.GONE);
        picker = new NumberPicker(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(48, 32, 48, 32);
        // Hidden unless setCancelVisible(true) is called.
        cancelView.setVisibility(View.GONE);
        TextView okView = new TextView(context);
        okView.setText(android.R.string.ok);
        okView.setPadding(48, 32, 48, 32);
        buttons.addView(cancelView);
        buttons.addView(okView);
        content.addView(titleView);
        content.addView(tipView);
        content.addView(picker);
        content.addView(buttons);
        setContentView(content);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (callback != null) {
                    // newVal indexes items directly, because values start at 0.
                    callback.onIntervalChanged(items.get(newVal), newVal);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read before dismissing and then used to look up the item in items.
                int position = picker.getValue();
                dismiss();
                if (callback != null) {
                    callback.onIntervalSelected(items.get(position), position);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    public IntervalPickerDialog setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IntervalPickerDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public IntervalPickerDialog setTip(int tipRes) {
        tipView.setText(tipRes);
        tipView.setVisibility(View.VISIBLE);
        return this;
    }

    public IntervalPickerDialog setItems(List<String> items) {
        this.items = items;
        // The old texts are cleared before the range changes, so a shorter old array is never
        // paired with a longer new range, for example 3 old texts against values 0 to 4.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // items must not be empty: size 0 gives a max of -1, which NumberPicker rejects.
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        return this;
    }

    public IntervalPickerDialog setSelectedIndex(int index) {
        // Call this after setItems, since the picker's range comes from the list.
        picker.setValue(index);
        return this;
    }

    public IntervalPickerDialog setOnItemSelectedListener(IntervalPickerCallback callback) {
        this.callback = callback;
        return this;
    }
}
