/*
 * Sends a debounced click to FunctionFragment.onClickClosePsp. The ButterKnife base class ignores
 * repeat taps that arrive too close together.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClosePspClickListener extends DebouncingOnClickListener {
  final FunctionFragment_ViewBinding binding;

  /**
   * doClick reads only this field; the binding is just kept with it.
   */
  final FunctionFragment fragment;

  ClosePspClickListener(FunctionFragment_ViewBinding binding, FunctionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickClosePsp();
  }
}
