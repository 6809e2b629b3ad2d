/*
 * Replaces the activity's sleep plan with the one picked in the plan dialog, then shows it and
 * saves it. The reference is assigned as is, so later start or end edits change that same object.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.sleep.SleepPlan;
import com.garviza.video.plugin.c314.setting.sleep.TimePlanDialog;

class SleepPlanSelectListener implements TimePlanDialog.SleepPlanListener {
    final SleepPlanManageActivity activity;

    SleepPlanSelectListener(SleepPlanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlanSelected(SleepPlan selected) {
        activity.planSettings = selected;
        activity.applyPlanSettings(activity.planSettings);
        activity.savePlan();

    }
}
