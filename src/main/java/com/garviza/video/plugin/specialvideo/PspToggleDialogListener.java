/*
 * Action dialog callback that toggles the psp control panel whichever button was pressed. A
 * visible panel is hidden and the cloud/SD area comes back. Otherwise the panel is shown at the
 * owner's aspect ratio and the cloud/SD area is removed.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.psp.ActionDialog;
import com.garviza.video.plugin.psp.SetPspDialog;

class PspToggleDialogListener implements ActionDialog.ActionDialogListener {
    final IpcVideoFragment2 owner;

    PspToggleDialogListener(IpcVideoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(ActionDialog actionDialog, View view, SetPspDialog.DialogButton dialogButton) {
        // The visibility of the panel's root view serves as the toggle state. The psp selection on
        // the function controller is kept in step with it, and the controller's enabled state is
        // set to false in both branches.
        if (this.owner.binding.pspControlLayout.getRoot().getVisibility() == View.VISIBLE) {
            this.owner.binding.functionControllerView.setPspSelected(false);
            this.owner.binding.functionControllerView.setEnabledState(false);
            this.owner.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
            this.owner.hideContainer(this.owner.binding.pspControlLayout.getRoot());
        } else {
            this.owner.binding.functionControllerView.setEnabledState(false);
            this.owner.binding.functionControllerView.setPspSelected(true);
            this.owner.binding.rlCloudSdFragment.setVisibility(View.GONE);
            this.owner.showPspCloseTip();
            this.owner.showContainer(this.owner.binding.pspControlLayout.getRoot(), this.owner.aspectRatio, null);
        }
        actionDialog.dismiss();
    }
}
