/*
 * Applies the pause picked in CruiseGapDialog to the plan editor. It keeps the hours, the minutes
 * and their total, updates the row's text and marks the plan changed.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.cruise.widget.CruiseGapDialog;

/**
 * Takes the picked pause between cruises; it is sent in seconds.
 */
class IntervalGapListener implements CruiseGapDialog.Listener {
    final CruisePlanActivity activity;

    IntervalGapListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGapSelected(int hour, int minute) {
        activity.intervalHour = hour;
        activity.intervalMinute = minute;
        // Total seconds: for example, 1 hour 30 minutes gives 3600 + 1800 = 5400.
        activity.cruiseInterval = hour * 3600 + minute * 60;
        // With zero hours only the minutes show, so 0 and 45 give "45" plus the minute unit;
        // otherwise hours come before minutes.
        activity.intervalItem.setStatusText(hour == 0 ? minute + activity.getString(R.string.minute_gap)
                : hour + activity.getString(R.string.hour_gap) + minute + activity.getString(R.string.minute_gap));
        activity.markChanged();
    }
}
