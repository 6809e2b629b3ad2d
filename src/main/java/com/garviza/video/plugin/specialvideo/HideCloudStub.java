/*
 * Runnable that hides the fragment's cloud-not-open stub with GONE, so the stub also stops taking
 * layout space.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class HideCloudStub implements Runnable {
  final IpcVideoFragment fragment;

  HideCloudStub(IpcVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.cloud_not_open_stub.setVisibility(View.GONE);
  }
}
