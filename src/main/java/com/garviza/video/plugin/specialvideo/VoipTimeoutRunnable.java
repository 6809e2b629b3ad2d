/*
 * Runs on the UI thread after a VoIP message timeout: shows a timeout toast on the callback's
 * activity, then calls AppCacheUtil.finishAll.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.ToastUtil;

class VoipTimeoutRunnable implements Runnable {
  final VoipStateCallback callback;

  VoipTimeoutRunnable(VoipStateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    ToastUtil.show(callback.activity, R.string.timeout);
    AppCacheUtil.finishAll();
  }
}
