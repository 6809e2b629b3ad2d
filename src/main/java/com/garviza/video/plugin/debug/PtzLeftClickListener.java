/*
 * Debounced click handler for the home security screen: the butterknife base class filters rapid
 * repeat clicks, and each click it passes calls onClickPtzClickLeftBtn on the stored activity.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PtzLeftClickListener extends DebouncingOnClickListener {
  final  HomeSecurityActivity_ViewBinding binding;
  final  HomeSecurityActivity activity;

  PtzLeftClickListener (HomeSecurityActivity_ViewBinding binding,HomeSecurityActivity activity){
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    this.activity.onClickPtzClickLeftBtn();
  }
}
