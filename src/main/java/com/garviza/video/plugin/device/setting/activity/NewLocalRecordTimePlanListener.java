/*
 * Opens SdTimePlanActivity with 231, true and the activity's record plan, but only when deviceId,
 * recordPlan and its inner plan are all non-null; otherwise the tap does nothing.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

class NewLocalRecordTimePlanListener implements View.OnClickListener {
  final NewLocalRecordManageActivity activity;

  NewLocalRecordTimePlanListener(NewLocalRecordManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (this.activity.deviceId != null && this.activity.recordPlan != null && this.activity.recordPlan.getRecordPlan() != null)
            SdTimePlanActivity.start(this.activity, 231,true,this.activity.recordPlan.getRecordPlan());
  }
}
