package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.setting.firmware.FirmwarePromptView;
import com.zendanor.video.tip.FirmwareUpdateDialog;

class VersionUpdateListener implements FirmwarePromptView {
    final IpcVideoFragment2 outer;

    @Override
    public void onRomCheckDone() {
    }

    VersionUpdateListener(IpcVideoFragment2 ipcVideoFragment2) {
        this.outer = ipcVideoFragment2;
    }

    @Override
    public void showFirmwarePrompt(String str, String str2, String str3) {
        Log.w("IpcVideoFragment2", "currentVersion=" + str + ",newVersion=" + str2 + ",changelog=" + str3);
        FirmwareUpdateDialog firmwareUpdateDialog = this.outer.dialog;
        // Skip when a firmware dialog is already showing, so repeated prompts never stack dialogs.
        if (firmwareUpdateDialog == null || !firmwareUpdateDialog.isShowing()) {
            // Only the Huawei flavor shows the dialog. Other flavors just log the versions.
            if (VelravikApplication.isHuaweiFlavor()) {
                IpcVideoFragment2 ipcVideoFragment2 = this.outer;
                // The callback receives the new version (str2), so ignoring records that version
                // and not the current one.
                ipcVideoFragment2.dialog = FirmwareUpdateDialog.create(ipcVideoFragment2.getContext()).setListener(new UpgradeTipCallback(this, str2));
                this.outer.dialog.setVersionInfo(str, str2, str3);
                this.outer.dialog.show();
            }
        }
    }
}
