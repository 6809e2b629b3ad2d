/*
 * A FirmwarePromptView for SpecialVideoFragment1 that shows a firmware update dialog with the
 * three version strings it receives. onRomCheckDone does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.setting.firmware.FirmwarePromptView;
import com.zendanor.video.tip.FirmwareUpdateDialog;

class PushTipCallback implements FirmwarePromptView {
    final SpecialVideoFragment1 fragment;

    PushTipCallback(SpecialVideoFragment1 target) {
        fragment = target;
    }

    @Override
    public void onRomCheckDone() {
    }

    @Override
    public void showFirmwarePrompt(String first, String second, String third) {
        // A dialog that is already showing blocks a new one, so prompts that arrive while it is
        // open are dropped.
        if (this.fragment.firmwareUpdateDialog != null && this.fragment.firmwareUpdateDialog.isShowing()) {
            return;
        }
        // When isHuaweiFlavor() is false, no dialog is created. The second string is also handed
        // to SpecialUpgradeTipCallback.
        if (VelravikApplication.isHuaweiFlavor()) {
            fragment.firmwareUpdateDialog = FirmwareUpdateDialog.create(fragment.getContext()).
                    setListener(new SpecialUpgradeTipCallback(this, second));
            fragment.firmwareUpdateDialog.setVersionInfo(first, second, third);
            fragment.firmwareUpdateDialog.show();
        }
    }
}
