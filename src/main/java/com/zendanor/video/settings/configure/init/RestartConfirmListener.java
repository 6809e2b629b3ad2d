/*
 * Confirms a device restart: on OK it sets pendingAction to 0, so the loading dialog shows the
 * restart message, then calls the presenter's reboot; any button dismisses the dialog.
 */
package com.zendanor.video.settings.configure.init;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class RestartConfirmListener implements CommonDialog2.CommonDialogListener {

    final InitDeviceActivity activity;

    RestartConfirmListener(InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(final CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            activity.pendingAction = 0;
            activity.presenter.reboot(activity.deviceId, activity.channelNo);
        }
        dialog.dismiss();
    }
}
