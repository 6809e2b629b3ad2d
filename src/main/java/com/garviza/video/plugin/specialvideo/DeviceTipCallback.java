/*
 * Firmware prompt callback for IpcVideoFragment: showFirmwarePrompt creates a
 * FirmwareUpdateDialog, stores it in the fragment's firmwareDialog field and shows it, with an
 * UpgradeTipListener handling the dialog's buttons; onRomCheckDone does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;
import com.garviza.video.plugin.c314.setting.firmware.FirmwarePromptView;
import com.zendanor.video.tip.FirmwareUpdateDialog;

class DeviceTipCallback implements FirmwarePromptView {

    final IpcVideoFragment fragment;

    DeviceTipCallback(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRomCheckDone() {
    }

    @Override
    public void showFirmwarePrompt(String romVersion, String version, String extra) {
        // A prompt that arrives while the stored dialog is still showing is dropped, so a second
        // dialog is not stacked on top.
        if (fragment.firmwareDialog != null && fragment.firmwareDialog.isShowing()) {
            return;
        }
        // Other flavors show nothing for the prompt.
        if (VelravikApplication.isHuaweiFlavor()) {
            fragment.firmwareDialog = FirmwareUpdateDialog.create(fragment.getContext()).setListener(new UpgradeTipListener(this, version));
            fragment.firmwareDialog.setVersionInfo(romVersion, version, extra);
            fragment.firmwareDialog.show();
        }
    }
}
