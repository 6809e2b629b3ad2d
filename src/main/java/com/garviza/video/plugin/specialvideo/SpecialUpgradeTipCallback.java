/*
 * Firmware update dialog listener for PushTipCallback's fragment. OK opens another app's device
 * upgrade activity through an explicit component. Any other button records the offered version as
 * notified through the fragment's firmwareChecker under sSavedPath. The dialog closes in either
 * case.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.tip.FirmwareUpdateDialog;

class SpecialUpgradeTipCallback implements FirmwareUpdateDialog.FirmwareUpdateListener {
    final PushTipCallback outer;
    final String version;

    SpecialUpgradeTipCallback(PushTipCallback pushTipCallback, String version) {
        this.outer = pushTipCallback;
        this.version = version;
    }

    @Override
    public void onButtonClick(FirmwareUpdateDialog firmwareUpdateDialog, View view, FirmwareUpdateDialog.FirmwareUpdateButton firmwareUpdateButton) {
        if (firmwareUpdateButton == FirmwareUpdateDialog.FirmwareUpdateButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // The intent is built first but started only while the fragment still has an activity;
            // otherwise OK just closes the dialog.
            if (this.outer.fragment.getActivity() != null) {
                this.outer.fragment.getActivity().startActivity(intent);
            }
        } else {
            // Stores the version given at construction, so a later prompt for the same version can
            // be recognised.
            this.outer.fragment.firmwareChecker.saveNotifiedVersion(this.outer.fragment.sSavedPath, this.version);
        }
        firmwareUpdateDialog.dismiss();
    }
}
