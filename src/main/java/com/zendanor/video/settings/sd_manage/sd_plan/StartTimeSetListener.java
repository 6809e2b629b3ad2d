/*
 * Hands the time chosen in a TimePickerDialog to SdPlanActivity.setStartTime.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Shows the picked time as the plan's start time.
 */
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SdPlanActivity activity;

    StartTimeSetListener(SdPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay is 0–23 whatever the clock style, so 7:30 AM arrives as (7, 30).
        activity.setStartTime(hourOfDay, minute);
    }
}
