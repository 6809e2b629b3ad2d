/*
 * Button handler for a confirmation dialog in SpecialVideoFragment2: only the OK button opens the
 * cloud order detail, and the dialog is dismissed afterwards whichever button was pressed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class ConfirmActionListener implements CommonDialog2.CommonDialogListener {
  final SpecialVideoFragment2 fragment;

  ConfirmActionListener(SpecialVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
    if (button == CommonDialog2.CommonDialogButton.OK) {
      fragment.openCloudOrderDetail();
    }
    dialog.dismiss();
  }
}
