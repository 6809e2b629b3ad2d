/*
 * Click listener built with LocalSDRecordManageActivity_ViewBinding and its activity; the
 * DebouncingOnClickListener base from ButterKnife filters rapid repeat taps before doClick
 * forwards to the activity's onClickBack.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalSdRecordBackListener extends DebouncingOnClickListener {
  final LocalSDRecordManageActivity_ViewBinding binding;

  final LocalSDRecordManageActivity activity;

  LocalSdRecordBackListener(
          LocalSDRecordManageActivity_ViewBinding binding, LocalSDRecordManageActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickBack();
  }
}
