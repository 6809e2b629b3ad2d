package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

/**
 * Reload of the record plan switch after a failed load or save.
 */
class ReloadRecordPlanListener implements View.OnClickListener {
    final NewLocalRecordManageActivity activity;

    ReloadRecordPlanListener(NewLocalRecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecordPlan(true);
    }
}
