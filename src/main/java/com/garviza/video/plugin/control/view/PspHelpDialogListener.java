/*
 * Answers a button press in an ActionDialog opened for the pane by closing that dialog.
 */
package com.garviza.video.plugin.control.view;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class PspHelpDialogListener implements ActionDialog.ActionDialogListener {
    final PaneContainerView paneView;

    PspHelpDialogListener(PaneContainerView paneContainerView) {
        this.paneView = paneContainerView;
    }

    @Override
    public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
        // Whichever button was pressed, the only effect is closing the dialog; nothing is passed
        // back to the pane.
        actionDialog.dismiss();
    }
}
