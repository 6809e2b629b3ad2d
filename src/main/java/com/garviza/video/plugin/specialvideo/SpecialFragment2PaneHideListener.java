/*
 * Follows the same flow as the pane close listener. OK sets the player presenter to sleep when one
 * exists, then triggers onSleepAction only while the pane container view is visible. Any button
 * dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class SpecialFragment2PaneHideListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;

    SpecialFragment2PaneHideListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void onButtonClick(CommonDialog2 baseDialog, View view, CommonDialog2.CommonDialogButton commonDialogButton) {
        if (commonDialogButton == CommonDialog2.CommonDialogButton.OK) {
            if (this.fragment.playerPresenter != null) {
                this.fragment.playerPresenter.setSleep(true);
            }
            // A hidden or gone pane skips onSleepAction, so OK then only changes the presenter's
            // sleep state.
            if (this.fragment.mPaneContainerView.getVisibility() == View.VISIBLE) {
                this.fragment.onSleepAction();
            }
        }
        baseDialog.dismiss();
    }
}
