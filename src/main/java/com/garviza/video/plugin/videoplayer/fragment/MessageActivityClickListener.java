/*
 * ButterKnife debounced click listener that forwards a click on its bound view to
 * FunctionFragment.turn2MessageActivity. Rapid repeat clicks are suppressed before doClick runs.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageActivityClickListener extends DebouncingOnClickListener {
  final FunctionFragment_ViewBinding binding;

  final FunctionFragment fragment;

  MessageActivityClickListener(
      FunctionFragment_ViewBinding binding,
      FunctionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.turn2MessageActivity();
  }
}
