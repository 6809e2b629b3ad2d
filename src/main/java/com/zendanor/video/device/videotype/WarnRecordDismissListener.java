/*
 * When the dialog is dismissed, finishes the fragment's host activity. It checks getActivity() for
 * null first, so a detached fragment is skipped.
 */
package com.zendanor.video.device.videotype;

import android.content.DialogInterface;

class WarnRecordDismissListener implements DialogInterface.OnDismissListener {
  final WarnRecordFragment fragment;

  WarnRecordDismissListener(WarnRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (this.fragment.getActivity() != null) {
      this.fragment.getActivity().finish();
    }
  }
}
