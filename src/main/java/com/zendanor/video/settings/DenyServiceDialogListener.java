package com.zendanor.video.settings;

import android.view.View;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.tip.TipDialog;
import com.zendanor.video.tos.TosStatusHelper;

/**
 * Confirms withdrawing from the terms of service: the terms of this device (the owner's, or this
 * shared device's) are marked not accepted and the settings close.
 */
class DenyServiceDialogListener implements TipDialog.OnButtonClickListener {
    final SettingActivity activity;

    DenyServiceDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        dialog.dismiss();
        if (buttonType == TipDialog.ButtonType.OK) {
            if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(activity.deviceId))) {
                TosStatusHelper.declineOwner();
            } else {
                TosStatusHelper.declineShareDevice(activity.deviceId);
            }
            activity.finish();
        }
    }
}
