/*
 * Plain click listener without debouncing that sends a tap to NewLocalRecordManageActivity's
 * onBackPressed, the same path the system back key takes.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

class NewLocalRecordBackListener implements View.OnClickListener {
  final NewLocalRecordManageActivity activity;

  NewLocalRecordBackListener(NewLocalRecordManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
