/*
 * Sends a second view's debounced click to the same onClickNps handler as NpsClickListener, so
 * both views have the same effect.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NpsSecondaryClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * doClick reads only this field; the binding is kept but not read.
   */
  final VideoControlFragment fragment;

  NpsSecondaryClickListener(VideoControlFragment_ViewBinding binding,
      VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickNps();
  }
}
