/*
 * Hands the time chosen in a TimePickerDialog to SdPlanActivity.setEndTime.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Shows the picked time as the plan's end time.
 */
class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SdPlanActivity activity;

    EndTimeSetListener(SdPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The hour comes as 0–23 in any clock style, so 9:05 PM arrives as (21, 5).
        activity.setEndTime(hourOfDay, minute);
    }
}
