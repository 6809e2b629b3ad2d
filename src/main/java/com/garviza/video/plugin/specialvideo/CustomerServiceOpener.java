/*
 * Completion callback that starts the customer-service web view activity from the fragment's
 * activity once the awaited work finishes; if the fragment is detached by then, nothing happens.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class CustomerServiceOpener implements CompletionListener {
  final IpcVideoFragment2 fragment;

  CustomerServiceOpener(IpcVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete() {
    if (fragment.getActivity() != null) {
      CustomerServiceWebViewActivity.start(fragment.getActivity());
    }
  }
}
