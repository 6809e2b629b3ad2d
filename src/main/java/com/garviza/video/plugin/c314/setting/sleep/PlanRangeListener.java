/*
 * Takes the days chosen in the day picker into the edited plan, then refreshes the repeat text and
 * the ensure button.
 */
package com.garviza.video.plugin.c314.setting.sleep;

/**
 * The days picked one by one replace the edited days.
 */
class PlanRangeListener implements TimePlanDialog.SleepPlanListener {
    final TimePlanActivity activity;

    PlanRangeListener(TimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlanSelected(SleepPlan selected) {
        // The picked plan's array is stored as it is, not copied.
        activity.editedPlan.setDaySwitches(selected.getDaySwitches());
        activity.updateRepeatText(activity.editedPlan);
        activity.updateEnsureButton();
    }
}
