/*
 * Receives the repeat dialog's choices for the sleep plan editor, either applying preset days to
 * the edited plan or opening the custom day picker.
 */
package com.garviza.video.plugin.c314.setting.sleep;

/**
 * A preset repeat replaces the edited days; "custom" opens the day picker.
 */
class RepeatChangeListener implements RepeatDialog.RepeatDialogListener {
    final TimePlanActivity activity;

    RepeatChangeListener(TimePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowPlanDialog() {
        activity.showSleepDialog();
    }

    @Override
    public void onRepeatSelected(String repeatString, SleepPlan plan) {
        // The repeat text comes from the days through updateRepeatText, not from repeatString.
        activity.editedPlan.setDaySwitches(plan.getDaySwitches());
        activity.updateRepeatText(activity.editedPlan);
        activity.updateEnsureButton();
    }
}
