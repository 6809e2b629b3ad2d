package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

/**
 * The retry text of LocalRecordManageActivityDZ01's plan row reads the plan again.
 */
class ReloadRecordPlanClickListener implements View.OnClickListener {
    final LocalRecordManageActivityDZ01 activity;

    ReloadRecordPlanClickListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecordPlan();
    }
}
