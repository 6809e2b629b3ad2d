/*
 * Passes the end time picked in a TimeSpanDialog to the cruise plan editor and then marks the plan
 * changed; closing the dialog without a pick does nothing.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;

class EndTimeListener implements TimeSpanDialog.TimeSpanListener {
    final CruisePlanActivity activity;

    EndTimeListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
        activity.setEndTime(hourOfDay, minuteOfHour);
        activity.markChanged();
    }

    @Override
    public void onDismiss() {
    }
}
