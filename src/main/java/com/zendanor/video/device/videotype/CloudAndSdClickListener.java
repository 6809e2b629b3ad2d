/*
 * Forwards a debounced click to CloudAndSdFragment.onClick, passing the tapped view so the
 * fragment can branch on which view it was.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudAndSdClickListener extends DebouncingOnClickListener {
  final CloudAndSdFragment_ViewBinding binding;
  final CloudAndSdFragment fragment;

  CloudAndSdClickListener(CloudAndSdFragment_ViewBinding binding, CloudAndSdFragment fragment
  ) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
