/*
 * Debounced click handler that sends a tap to the about-us screen's feedback action; it keeps the
 * view binding but only calls the activity.
 */
package com.zendanor.video.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsFeedbackClickListener extends DebouncingOnClickListener {
  final AboutUsActivity_ViewBinding binding;

  final AboutUsActivity activity;

  AboutUsFeedbackClickListener(AboutUsActivity_ViewBinding binding,
      AboutUsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.toFeedBack();
  }
}
