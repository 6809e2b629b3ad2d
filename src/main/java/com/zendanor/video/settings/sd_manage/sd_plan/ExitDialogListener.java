/*
 * Handles the discard-changes dialog opened from SdPlanActivity. Every button closes the dialog,
 * but only OK also finishes the activity and drops the unsaved edits.
 */
package com.zendanor.video.settings.sd_manage.sd_plan;

import android.view.View;

import com.zendanor.video.tip.TipDialog;

class ExitDialogListener implements TipDialog.OnButtonClickListener {
    final SdPlanActivity activity;

    ExitDialogListener(SdPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(TipDialog tipDialog, View view, TipDialog.ButtonType buttonType) {
        tipDialog.dismiss();
        if (buttonType == TipDialog.ButtonType.OK) {
            activity.finish();
        }
    }
}
