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
    public void onFirmwareUpToDate() {
    }

    @Override
    public void showFirmwarePrompt(String first, String second, String third) {
        // If a prompt is already on screen it is kept, and no second dialog is built.
        if (this.fragment.firmwareDialog != null && this.fragment.firmwareDialog.isShowing()) {
            return;
        }
        // When isHuaweiFlavor is false the prompt is dropped.
        if (VelravikApplication.isHuaweiFlavor()) {
            fragment.firmwareDialog = FirmwareUpdateDialog.create(fragment.getContext()).
                    setListener(new SpecialUpgradeTipCallback(this, second));
            fragment.firmwareDialog.setVersionInfo(first, second, third);
            fragment.firmwareDialog.show();
        }
    }
}
