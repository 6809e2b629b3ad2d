/*
 * Sends a debounced click to VideoControlFragment.onClickBack. The ButterKnife base class filters
 * quick repeat taps before doClick is reached.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * doClick calls only this fragment; the binding is held but not read there.
   */
  final VideoControlFragment fragment;

  BackClickListener(VideoControlFragment_ViewBinding binding, VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickBack();
  }
}
