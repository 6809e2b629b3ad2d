/*
 * Connects the volume dialog to the device setting screen. A changed value is sent through the
 * activity's volume presenter, and cancel closes the dialog.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;

class SettingVolumeListener implements VolumeDialog.VolumeDialogListener {
    final DeviceSettingActivity activity;

    SettingVolumeListener(DeviceSettingActivity deviceSettingActivity) {
        this.activity = deviceSettingActivity;
    }

    @Override
    public void onVolumeChanged(VolumeDialog volumeDialog, int volume) {
        // The dialog is enabled again as soon as setVolume returns, without waiting for any
        // result.
        this.activity.volumePresenter.setVolume(this.activity.deviceId, 1, volume);
        this.activity.volumeDialog.setEnabled(true);
    }

    @Override
    public void onVolumeCancel(VolumeDialog volumeDialog, int volume) {
        volumeDialog.dismiss();
    }
}
