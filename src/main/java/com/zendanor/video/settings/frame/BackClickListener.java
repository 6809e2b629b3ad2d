/*
 * Debounced click listener that VideoFlipActivity_ViewBinding attaches to the title-bar back view.
 * Each click that gets through the debounce calls the activity's onClickBack, which finishes it.
 */
package com.zendanor.video.settings.frame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final VideoFlipActivity_ViewBinding binding;
  final VideoFlipActivity activity;

  BackClickListener(VideoFlipActivity_ViewBinding binding, VideoFlipActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
