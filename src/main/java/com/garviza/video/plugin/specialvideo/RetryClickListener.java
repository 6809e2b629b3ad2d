/*
 * Debounced click listener that calls onClickRetry on the activity it was built with.
 * Butterknife's base class drops repeat clicks that arrive before it re-enables clicks.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RetryClickListener extends DebouncingOnClickListener {

  final SpecialVideoActivity_ViewBinding binding;
  final SpecialVideoActivity activity;

  RetryClickListener(SpecialVideoActivity_ViewBinding binding, SpecialVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickRetry();
  }
}
