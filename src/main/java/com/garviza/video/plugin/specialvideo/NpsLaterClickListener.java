/*
 * Debounced click listener that calls onClickNpsLater on the fragment it was built with.
 * Butterknife's base class drops repeat clicks that arrive before it re-enables clicks.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NpsLaterClickListener extends DebouncingOnClickListener {

  final SpecialVideoFragment_ViewBinding binding;
  final SpecialVideoFragment fragment;

  NpsLaterClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickNpsLater();
  }
}
