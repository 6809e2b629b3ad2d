/*
 * Sends a second bound view's debounced click to the same onClickBack handler as
 * BackClickListener, so both views behave the same.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackSecondaryClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * This is the only field that doClick uses.
   */
  final VideoControlFragment fragment;

  BackSecondaryClickListener(VideoControlFragment_ViewBinding binding,
      VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickBack();
  }
}
