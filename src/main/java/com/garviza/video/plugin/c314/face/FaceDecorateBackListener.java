/*
 * Forwards a tap on the back control to the activity's onClickBack, and the debouncing base class
 * drops repeat taps that arrive in quick succession.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaceDecorateBackListener extends DebouncingOnClickListener {
  final FaceDecorateActivity_ViewBinding binding;
  final FaceDecorateActivity activity;

  FaceDecorateBackListener(FaceDecorateActivity_ViewBinding binding,
      FaceDecorateActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
