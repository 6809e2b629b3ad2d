/*
 * Holds the VideoFlipActivity and its ViewBinding that it was built with, so the activity stays
 * reachable while this listener is attached to a view. Clicks reach doClick only after
 * DebouncingOnClickListener's repeat-click filter.
 */
package com.zendanor.video.settings.frame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onClickHorizontal.
 */
class HorizontalClickListener extends DebouncingOnClickListener {
  final VideoFlipActivity_ViewBinding binding;
  final VideoFlipActivity activity;

  HorizontalClickListener(VideoFlipActivity_ViewBinding binding, VideoFlipActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickHorizontal();
  }
}
