/*
 * Takes the start time picked in a time span dialog and stores it on the activity's sleep plan as
 * seconds since midnight, so 22:15 gives 80100. It then refreshes the shown settings and saves the
 * plan; dismissing the dialog does nothing.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.timespan.TimeSpanDialog;

class SleepPlanStartTimeListener implements TimeSpanDialog.TimeSpanListener {
    final SleepPlanManageActivity activity;

    SleepPlanStartTimeListener(SleepPlanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int hourOfDay, int minuteOfHour) {
        activity.planSettings.setStartTimeSeconds(hourOfDay * 3600 + minuteOfHour * 60);
        activity.applyPlanSettings(activity.planSettings);
        activity.savePlan();
    }

    @Override
    public void onDismiss() {

    }
}
