/*
 * Toggles the pane container from an action dialog: a visible pane has its PSP selection cleared
 * and is hidden, and a hidden one has PSP selected and is shown and refreshed. Both paths set the
 * controller's enabled state to false and close the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class PaneToggleListener implements ActionDialog.ActionDialogListener {
    final IpcVideoFragment fragment;

    PaneToggleListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(ActionDialog dialog, View view, SetPspDialog.DialogButton dialogButton) {
        // Visibility is read before any change, so a single press always flips the pane exactly
        // once.
        if (fragment.pane_container_view.getVisibility() == View.VISIBLE) {
            fragment.function_controller_view.setPspSelected(false);
            fragment.function_controller_view.setEnabledState(false);
            fragment.pane_container_view.hidePane();
        } else {
            fragment.function_controller_view.setEnabledState(false);
            fragment.function_controller_view.setPspSelected(true);
            fragment.pane_container_view.showContainer();
            fragment.pane_container_view.refresh();
        }
        dialog.dismiss();
    }
}
