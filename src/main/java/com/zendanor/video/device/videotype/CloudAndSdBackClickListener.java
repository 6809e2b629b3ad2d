/*
 * Forwards a debounced click to CloudAndSdFragment.onClickBack() and ignores the clicked view.
 * DebouncingOnClickListener filters rapid repeat taps before doClick runs.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudAndSdBackClickListener extends DebouncingOnClickListener {
  final CloudAndSdFragment_ViewBinding binding;
  final CloudAndSdFragment fragment;

  CloudAndSdBackClickListener(CloudAndSdFragment_ViewBinding binding, CloudAndSdFragment fragment
  ) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClickBack();
  }
}
