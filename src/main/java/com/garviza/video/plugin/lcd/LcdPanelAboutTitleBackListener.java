/*
 * Debounced click listener that sends a tap on the about screen's title back button to
 * LcdPanelAboutActivity.onClickTitleBack, ignoring the clicked view; DebouncingOnClickListener
 * decides whether doClick runs.
 */
package com.garviza.video.plugin.lcd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LcdPanelAboutTitleBackListener extends DebouncingOnClickListener {
  final LcdPanelAboutActivity_ViewBinding binding;

  final LcdPanelAboutActivity activity;

  LcdPanelAboutTitleBackListener(LcdPanelAboutActivity_ViewBinding binding, LcdPanelAboutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClickTitleBack();
  }
}
