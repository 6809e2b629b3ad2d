/*
 * Sends a debounced click to PicNightVolActivity.back. The base class blocks clicks until its
 * re-enable, posted on the main thread, runs.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PicNightBackClickListener extends DebouncingOnClickListener {
  final PicNightVolActivity_ViewBinding binding;

  final PicNightVolActivity activity;

  PicNightBackClickListener(PicNightVolActivity_ViewBinding binding,
      PicNightVolActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.back();
  }
}
