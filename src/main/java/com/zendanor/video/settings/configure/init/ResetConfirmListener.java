/*
 * Confirms a factory reset: on OK it sets pendingAction to 2, so the loading dialog shows the
 * reset message, then calls the presenter's reset; any button dismisses the dialog.
 */
package com.zendanor.video.settings.configure.init;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class ResetConfirmListener implements CommonDialog2.CommonDialogListener {

    final InitDeviceActivity activity;

    ResetConfirmListener(InitDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(final CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {

        if (button == CommonDialog2.CommonDialogButton.OK) {
            activity.pendingAction = 2;
            activity.presenter.reset(activity.deviceId, activity.channelNo);
        }
        dialog.dismiss();
    }

}
