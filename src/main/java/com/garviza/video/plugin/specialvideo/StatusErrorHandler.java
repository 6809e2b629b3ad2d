package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import h.d.b_2;

class StatusErrorHandler implements b_2<Throwable> {
  final SpecialVideoFragment fragment;

  StatusErrorHandler(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable throwable) {
    // Errors are only logged; the fragment is left unchanged.
    Log.e("velravik-push", "get status err");
  }
}
