/*
 * Sends a debounced click to VideoControlFragment.onClickCloudJump. The ButterKnife base class
 * drops quick repeat clicks before doClick is called.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudJumpClickListener extends DebouncingOnClickListener {
  final VideoControlFragment_ViewBinding binding;

  /**
   * This is the only field that doClick uses.
   */
  final VideoControlFragment fragment;

  CloudJumpClickListener(VideoControlFragment_ViewBinding binding, VideoControlFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onClickCloudJump();
  }
}
