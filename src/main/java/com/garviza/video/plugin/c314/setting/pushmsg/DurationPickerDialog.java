/*
 * Builds one label per MINUTES entry in the same order, so a picker position is also an index into
 * MINUTES. setMinutes maps a stored value to its position, and the listener maps the picked
 * position back through MINUTES into seconds.
 */
package com.garviza.video.plugin.c314.setting.pushmsg;

import android.content.Context;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the push interval among fixed minute values (0 is no interval) and hands the choice on
 * in seconds.
 */
class DurationPickerDialog extends IntervalPickerDialog {

    interface DurationListener {
        void onDurationPicked(int seconds);
    }

    static final int[] MINUTES = {0, 2, 5, 10, 15};

    public static DurationPickerDialog create(Context context) {
        return new DurationPickerDialog(context);
    }

    DurationPickerDialog(Context context) {
        super(context);
        List<String> labels = new ArrayList<>();
        for (int minutes : MINUTES) {
            // 0 gets the no-gap text; any other value reads as the number, a space and the minute
            // text, so 10 becomes "10 " followed by that text.
            labels.add(minutes == 0 ? context.getString(R.string.no_gap) : minutes + " " + context.getString(R.string.minute_gap));
        }
        setTitleText(context.getString(R.string.push_msg_interval));
        setItems(labels);
    }

    /** Preselects the given minutes; a value not in the list leaves the first entry. */
    DurationPickerDialog setMinutes(int minutes) {
        for (int i = 0; i < MINUTES.length; i++) {
            if (MINUTES[i] == minutes) {
                setSelectedIndex(i);
            }
        }
        return this;
    }

    DurationPickerDialog setListener(DurationListener listener) {
        setOnItemSelectedListener(new IntervalPickerCallback() {
            @Override
            public void onIntervalSelected(String name, int position) {
                // Example: position 2 is 5 minutes and is reported as 300 seconds; position 0
                // reports 0.
                listener.onDurationPicked(MINUTES[position] * 60);
            }

            @Override
            public void onIntervalChanged(String name, int position) {
            }

            @Override
            public void onDismiss() {
            }
        });
        return this;
    }
}
