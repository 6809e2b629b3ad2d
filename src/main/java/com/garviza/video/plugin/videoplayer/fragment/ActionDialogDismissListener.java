/*
 * Closes an ActionDialog when any of its buttons is clicked, whichever button or view it was.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class ActionDialogDismissListener implements ActionDialog.ActionDialogListener {

  final FunctionFragment fragment;

  ActionDialogDismissListener(FunctionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
    // The button is not checked, so OK and every other button all just dismiss the dialog.
    actionDialog.dismiss();
  }
}
