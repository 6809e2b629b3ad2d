/*
 * Dialog listener that opens the same-screen dialog only when OK is pressed. Every button then
 * dismisses this dialog, so on OK the next dialog is requested before this one closes.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class TipDialogCallback implements CommonDialog2.CommonDialogListener {

  final SpecialVideoFragment2 fragment;

  TipDialogCallback(SpecialVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
    if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
      fragment.showSameScreenDialog();
    }
    dialog.dismiss();
  }
}
