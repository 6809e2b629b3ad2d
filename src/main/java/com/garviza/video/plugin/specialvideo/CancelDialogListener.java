/*
 * Handles cancellation of a dialog (back press or touch outside) by dismissing it, then calling
 * AppCacheUtil.finishAll.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.DialogInterface;

import com.zendanor.video.util.AppCacheUtil;

class CancelDialogListener implements DialogInterface.OnCancelListener {
  final SpecialVideoActivity activity;

  CancelDialogListener(SpecialVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    AppCacheUtil.finishAll();
  }
}
