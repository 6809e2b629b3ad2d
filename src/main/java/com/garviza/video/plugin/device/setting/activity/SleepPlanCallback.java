/*
 * Connects the repeat dialog to SleepPlanManageActivity. A selection copies just the day switches
 * from the dialog's plan into the activity's planSettings, applies them to the screen, then saves.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.sleep.RepeatDialog;
import com.garviza.video.plugin.c314.setting.sleep.SleepPlan;

class SleepPlanCallback implements RepeatDialog.RepeatDialogListener {

    final SleepPlanManageActivity activity;

    SleepPlanCallback(SleepPlanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowPlanDialog() {
        this.activity.showPlanDialog();
    }

    @Override
    public void onRepeatSelected(String repeatString, SleepPlan plan) {
        this.activity.planSettings.setDaySwitches(plan.getDaySwitches());
        // Applying before savePlan lets the screen show the new days at the moment the save
        // starts.
        this.activity.applyPlanSettings(this.activity.planSettings);
        this.activity.savePlan();
    }
}
