/*
 * Button handler for the firmware update dialog: OK opens another app's device upgrade screen by
 * explicit component, any other button saves the version as notified through the fragment's
 * firmwarePresenter, and the dialog is dismissed in both cases.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.tip.FirmwareUpdateDialog;

class UpgradeTipListener implements FirmwareUpdateDialog.FirmwareUpdateListener {
    final DeviceTipCallback owner;

    /**
     * Holds the version string that DeviceTipCallback passes in, not its extra argument.
     */
    final String extra;

    UpgradeTipListener(DeviceTipCallback owner, String extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onButtonClick(FirmwareUpdateDialog dialog, View view, FirmwareUpdateDialog.FirmwareUpdateButton which) {
        if (which == FirmwareUpdateDialog.FirmwareUpdateButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            if (owner.fragment.getActivity() != null) {
                owner.fragment.getActivity().startActivity(intent);
            }
        } else {
            owner.fragment.firmwarePresenter.saveNotifiedVersion(IpcVideoFragment.getDeviceIdStatic(), extra);
        }
        dialog.dismiss();
    }
}
