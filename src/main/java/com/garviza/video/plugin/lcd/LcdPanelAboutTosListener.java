/*
 * Debounced click listener that forwards a tap on the about screen's terms item to
 * LcdPanelAboutActivity.onClickTos, ignoring the clicked view; DebouncingOnClickListener decides
 * whether doClick runs.
 */
package com.garviza.video.plugin.lcd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LcdPanelAboutTosListener extends DebouncingOnClickListener {
  final LcdPanelAboutActivity_ViewBinding binding;

  final LcdPanelAboutActivity activity;

  LcdPanelAboutTosListener(LcdPanelAboutActivity_ViewBinding binding, LcdPanelAboutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickTos();
  }
}
