/*
 * Takes the end time picked in a time span dialog and stores it on the activity's sleep plan as
 * seconds since midnight, so 7:30 gives 27000. It then refreshes the shown settings and saves the
 * plan; dismissing the dialog does nothing.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;

class SleepPlanEndTimeListener implements TimeSpanDialog.TimeSpanListener {
    final SleepPlanManageActivity activity;

    SleepPlanEndTimeListener(SleepPlanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
        activity.planSettings.setEndTimeSeconds(hourOfDay * 3600 + minuteOfHour * 60);
        activity.applyPlanSettings(activity.planSettings);
        activity.savePlan();
    }

    @Override
    public void onDismiss() {

    }
}
