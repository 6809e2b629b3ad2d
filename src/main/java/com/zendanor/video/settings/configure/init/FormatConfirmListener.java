/*
 * Confirms SD formatting: on OK it sets the activity's pendingAction to 1, so the loading dialog
 * shows the format message, then starts the presenter's formatSd; any button dismisses the dialog.
 */
package com.zendanor.video.settings.configure.init;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class FormatConfirmListener implements CommonDialog2.CommonDialogListener {

    final InitDeviceActivity activity;

    FormatConfirmListener(InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(final CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            activity.pendingAction = 1;
            activity.presenter.formatSd(activity.deviceId, activity.channelNo);
        }
        dialog.dismiss();
    }
}
