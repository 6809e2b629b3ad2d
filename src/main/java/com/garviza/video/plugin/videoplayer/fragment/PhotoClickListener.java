/*
 * Sends a debounced click to FunctionFragment.onClickPhoto. The ButterKnife base class filters
 * rapid repeat taps before doClick runs.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoClickListener extends DebouncingOnClickListener {
  final FunctionFragment_ViewBinding binding;

  /**
   * doClick reads only this field; the binding is stored beside it.
   */
  final FunctionFragment fragment;

  PhotoClickListener(FunctionFragment_ViewBinding binding, FunctionFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickPhoto();
  }
}
