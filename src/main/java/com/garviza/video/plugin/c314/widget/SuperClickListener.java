/*
 * Debounced click handler for the quality popup: the butterknife base class filters rapid repeat
 * clicks, and each click it lets through calls clickSuper on the stored window.
 */
package com.garviza.video.plugin.c314.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuperClickListener extends DebouncingOnClickListener {
  final  VideoQualityPopupWindow_ViewBinding binding;
  final  VideoQualityPopupWindow window;

  SuperClickListener (VideoQualityPopupWindow_ViewBinding binding,VideoQualityPopupWindow window){
    this.binding = binding;
    this.window = window;
  }

  @Override public void doClick(View view) {
    this.window.clickSuper();
  }
}
