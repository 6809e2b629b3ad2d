/*
 * ButterKnife debounced click listener that forwards a click on its bound view to
 * VideoControlFragment.onClickToSetting. Rapid repeat clicks are suppressed before doClick runs.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoControlSettingClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  final VideoControlFragment fragment;

  VideoControlSettingClickListener(
      VideoControlFragment_ViewBinding binding,
      VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClickToSetting();
  }
}
