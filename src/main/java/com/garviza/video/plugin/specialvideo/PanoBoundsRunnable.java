/*
 * Measures the horizontal span of the fragment's overall image in window coordinates and stores it
 * as panoLeft and panoRight.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

class PanoBoundsRunnable implements Runnable {
  final SpecialVideoFragment fragment;

  PanoBoundsRunnable(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    int[] location = new int[2];
    fragment.overall.getLocationInWindow(location);
    fragment.panoLeft = location[0];
    // Right edge is left plus width: left 40 and width 600 give 640; before layout the width is 0,
    // so right equals left.
    fragment.panoRight = fragment.panoLeft + fragment.overall.getWidth();
    Log.d("SpecialVideoFragment", "-------pano------------left=" + fragment.panoLeft + ";right=" + fragment.panoRight);
  }
}
