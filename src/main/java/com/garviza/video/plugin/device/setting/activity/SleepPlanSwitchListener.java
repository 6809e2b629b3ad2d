/*
 * Links the sleep-plan switch to SleepPlanManageActivity. A change sets the plan's enabled flag,
 * enables or disables the detail rows and saves the plan. A click asks the presenter to fetch the
 * sleep plan again for the device.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

class SleepPlanSwitchListener implements SwitchableSettingItem.SwitchChangeListener {

    final SleepPlanManageActivity activity;

    SleepPlanSwitchListener(SleepPlanManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(SwitchableSettingItem item, boolean isChecked) {
        this.activity.plan.setEnabled(isChecked);
        this.activity.setDetailsActionable(isChecked);
        this.activity.savePlan();
    }

    @Override
    public void onSwitchClicked(SwitchableSettingItem item) {
        this.activity.presenter.getSleepPlan(this.activity.deviceId, 1);
    }
}
