/*
 * Firmware prompt view for IpcVideoFragment2. It logs the versions and, when no dialog is showing
 * and the flavor check passes, builds a FirmwareUpdateDialog with the current version, new version
 * and changelog. The dialog is kept in the fragment's dialog field. onRomCheckDone does nothing.
 */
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
    public void showFirmwarePrompt(String romVersion, String newVersion, String description) {
        Log.w("IpcVideoFragment2", "currentVersion=" + romVersion + ",newVersion=" + newVersion + ",changelog=" + description);
        // A null or hidden dialog allows a new one to be built; while one is showing, repeat
        // prompts are dropped.
        if (this.outer.dialog == null || !this.outer.dialog.isShowing()) {
            // Outside this flavor the prompt is only logged and no dialog is created.
            if (VelravikApplication.isHuaweiFlavor()) {
                // The callback receives the new version (newVersion), so ignoring records that version
                // and not the current one.
                this.outer.dialog = FirmwareUpdateDialog.create(this.outer.getContext()).setListener(new UpgradeTipCallback(this, newVersion));
                this.outer.dialog.setVersionInfo(romVersion, newVersion, description);
                this.outer.dialog.show();
            }
        }
    }
}
