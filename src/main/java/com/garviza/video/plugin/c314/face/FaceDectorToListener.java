/*
 * Forwards a tap on its bound view to the activity's faceDectorTo, and the debouncing base class
 * drops repeat taps that arrive in quick succession.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaceDectorToListener extends DebouncingOnClickListener {
  final FaceDecorateActivity_ViewBinding binding;
  final FaceDecorateActivity activity;

  FaceDectorToListener(FaceDecorateActivity_ViewBinding binding, FaceDecorateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.faceDectorTo();
  }
}
