/*
 * Debounced click listener that calls pickDate on the fragment it was built with. Rapid repeat
 * clicks are dropped by butterknife's base class before doClick runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickDateClickListener2 extends DebouncingOnClickListener {

  final IpcVideoFragment_ViewBinding binding;
  final IpcVideoFragment fragment;

  PickDateClickListener2(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.pickDate();
  }
}
