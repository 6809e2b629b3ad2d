/*
 * Sends a debounced click to VideoControlFragment.onClickHuazhonghua. The ButterKnife base class
 * filters quick repeat clicks before doClick runs.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HuazhonghuaClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * doClick reads only this field; the binding is stored alongside it.
   */
  final VideoControlFragment fragment;

  HuazhonghuaClickListener(VideoControlFragment_ViewBinding binding,
      VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickHuazhonghua();
  }
}
