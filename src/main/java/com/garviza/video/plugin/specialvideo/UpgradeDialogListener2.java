/*
 * A firmware update dialog listener for SpecialVideoFragment2. OK launches a device upgrade screen
 * in another app through an explicit component intent. Any other button passes deviceName to
 * saveNotifiedVersion for the upgrade device id. The dialog is dismissed in both cases.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.zendanor.video.tip.FirmwareUpdateDialog;

class UpgradeDialogListener2 implements FirmwareUpdateDialog.FirmwareUpdateListener {
    final SpecialVideoFragment2 fragment;
    final String deviceName;

    UpgradeDialogListener2(SpecialVideoFragment2 target, String deviceNameArg) {
        fragment = target;
        deviceName = deviceNameArg;
    }

    @Override
    public void onButtonClick(FirmwareUpdateDialog dialog, View view, FirmwareUpdateDialog.FirmwareUpdateButton button) {
        if (button == FirmwareUpdateDialog.FirmwareUpdateButton.OK) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.smarthome",
                    "com.huawei.smarthome.about.DeviceUpgradeActivity"));
            // With no attached activity the intent is not sent, but the dialog is still dismissed.
            if (fragment.getActivity() != null) {
                fragment.getActivity().startActivity(intent);
            }
        } else {
            // The device id comes from the static getUpgradeDeviceId(), not from this fragment
            // instance.
            fragment.settingPresenter.saveNotifiedVersion(SpecialVideoFragment2.getUpgradeDeviceId(), deviceName);
        }
        dialog.dismiss();
    }
}
