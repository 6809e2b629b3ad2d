/*
 * Confirm-button handler for a TipDialog that only dismisses the dialog, whatever the button type.
 * The fragment reference is held but not read.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.zendanor.video.tip.TipDialog;

class WarnRecordConfirmListener implements TipDialog.OnButtonClickListener {
  final WarnRecordFragment fragment;

  WarnRecordConfirmListener(WarnRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
    dialog.dismiss();
  }
}
