/*
 * Firmware update dialog listener for IpcVideoFragment2, reached through VersionUpdateListener. OK
 * opens another app's device upgrade activity through an explicit component. Any other button
 * saves the offered version as notified for the fragment's deviceId through settingPresenter. The
 * dialog closes either way.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.tip.FirmwareUpdateDialog;

class UpgradeTipCallback implements FirmwareUpdateDialog.FirmwareUpdateListener {
    final VersionUpdateListener outer;
    final String version;

    UpgradeTipCallback(VersionUpdateListener versionUpdateListener, String version) {
        this.outer = versionUpdateListener;
        this.version = version;
    }

    @Override
    public void onButtonClick(FirmwareUpdateDialog firmwareUpdateDialog, View view, FirmwareUpdateDialog.FirmwareUpdateButton firmwareUpdateButton) {
        if (firmwareUpdateButton == FirmwareUpdateDialog.FirmwareUpdateButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // Starting is skipped when the fragment has no activity, leaving OK to just dismiss.
            if (this.outer.outer.getActivity() != null) {
                this.outer.outer.getActivity().startActivity(intent);
            }
        } else {
            // Stored per deviceId, so the notified version is tracked separately for each device.
            this.outer.outer.settingPresenter.saveNotifiedVersion(this.outer.outer.deviceId, this.version);
        }
        firmwareUpdateDialog.dismiss();
    }
}
