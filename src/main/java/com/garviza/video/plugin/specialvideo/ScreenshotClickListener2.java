/*
 * Click handler attached by the fragment's view binding: butterknife's debounce drops rapid repeat
 * taps, and each accepted click is passed to SpecialVideoFragment.onClickScreenshot.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenshotClickListener2 extends DebouncingOnClickListener {
  final SpecialVideoFragment_ViewBinding binding;
  final SpecialVideoFragment fragment;

  ScreenshotClickListener2(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickScreenshot();
  }
}
