package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

/**
 * Plain listener without debouncing, so each tap calls onBackPressed separately.
 */
class NewLocalRecordBackListener implements View.OnClickListener {
  final NewLocalRecordManageActivity activity;

  NewLocalRecordBackListener(NewLocalRecordManageActivity paramNewLocalRecordManageActivity) {
    this.activity = paramNewLocalRecordManageActivity;
  }

  @Override
  public void onClick(View paramView) {
    this.activity.onBackPressed();
  }
}
