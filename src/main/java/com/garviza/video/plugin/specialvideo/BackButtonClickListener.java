package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a tap on the title bar's back button to onClickBack. The debouncing base drops rapid
 * repeat taps.
 */
class BackButtonClickListener extends DebouncingOnClickListener {

  final H5WebViewActivity_ViewBinding binding;
  final H5WebViewActivity activity;

  BackButtonClickListener(H5WebViewActivity_ViewBinding binding, H5WebViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
