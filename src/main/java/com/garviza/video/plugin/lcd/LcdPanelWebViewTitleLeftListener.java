/*
 * Debounced click listener for the web view screen's left title button that calls
 * LcdPanelWebViewActivity.onClickTitleLeft, ignoring which view was clicked;
 * DebouncingOnClickListener decides whether doClick runs.
 */
package com.garviza.video.plugin.lcd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LcdPanelWebViewTitleLeftListener extends DebouncingOnClickListener {
  final LcdPanelWebViewActivity_ViewBinding binding;

  final LcdPanelWebViewActivity activity;

  LcdPanelWebViewTitleLeftListener(LcdPanelWebViewActivity_ViewBinding binding,
      LcdPanelWebViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickTitleLeft();
  }
}
