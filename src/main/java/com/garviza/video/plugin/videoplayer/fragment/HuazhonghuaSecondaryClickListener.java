/*
 * Sends a second view's debounced click to the same onClickHuazhonghua handler as
 * HuazhonghuaClickListener, so either view has the same effect.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HuazhonghuaSecondaryClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * This is the only field that doClick uses.
   */
  final VideoControlFragment fragment;

  HuazhonghuaSecondaryClickListener(VideoControlFragment_ViewBinding binding,
      VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickHuazhonghua();
  }
}
