/*
 * Keeps the VideoFlipActivity and its ViewBinding that it was built with. Each click that gets
 * past DebouncingOnClickListener's repeat filter is sent to that same activity.
 */
package com.zendanor.video.settings.frame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onClickVertical.
 */
class VerticalClickListener extends DebouncingOnClickListener {
  final VideoFlipActivity_ViewBinding binding;
  final VideoFlipActivity activity;

  VerticalClickListener(VideoFlipActivity_ViewBinding binding, VideoFlipActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickVertical();
  }
}
