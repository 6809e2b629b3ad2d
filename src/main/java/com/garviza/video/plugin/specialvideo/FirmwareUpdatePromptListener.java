/*
 * Handles both outcomes of the firmware update prompt and dismisses the dialog after either one.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.tip.FirmwareUpdateDialog;

class FirmwareUpdatePromptListener implements FirmwareUpdateDialog.FirmwareUpdateListener {
    final SpecialVideoFragment fragment;
    final String firmwareVersion;

    FirmwareUpdatePromptListener(SpecialVideoFragment fragment, String firmwareVersion) {
        this.fragment = fragment;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public void onButtonClick(FirmwareUpdateDialog dialog, View v, FirmwareUpdateDialog.FirmwareUpdateButton type) {
        // OK opens an upgrade screen in another app by explicit component name; the null check
        // skips the launch when the fragment has no activity.
        if (type == FirmwareUpdateDialog.FirmwareUpdateButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome", "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } else {
            // Any other button records this firmware version as notified for the current static
            // device id.
            fragment.firmwarePresenter.saveNotifiedVersion(SpecialVideoFragment.getDeviceIdStatic(), firmwareVersion);
        }
        dialog.dismiss();
    }
}
