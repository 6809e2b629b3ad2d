/*
 * Error action for a status request from SpecialVideoFragment; it logs a fixed message without the
 * throwable and changes no state.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class StatusErrorHandler implements Action1<Throwable> {
  final SpecialVideoFragment fragment;

  StatusErrorHandler(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Throwable throwable) {
    Log.e("velravik-push", "get status err");
  }
}
