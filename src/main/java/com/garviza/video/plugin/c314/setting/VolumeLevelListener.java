/*
 * Handles VolumeDialog events for SettingActivity. Cancel marks the dialog unchanged and closes
 * it. A change sends the level through volumePresenter.setVolume with a fixed 1, moves the old
 * level into maxVolume, stores the new one and shows it in tvDeviceVolume.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;
import com.velravik.sdk.utils.LogUtil;

class VolumeLevelListener implements VolumeDialog.VolumeDialogListener {

    final SettingActivity activity;

    VolumeLevelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeCancel(VolumeDialog dialog, int index) {
        dialog.setChanged(false);
        dialog.dismiss();
    }

    @Override
    public void onVolumeChanged(VolumeDialog dialog, int index) {
        LogUtil.d("SettingActivity", "onVolumeLevelChange " + index);
        // The request is sent before the fields are updated, using the new index directly.
        activity.volumePresenter.setVolume(activity.deviceId, 1, index);
        // The old currentVolume is copied into maxVolume before it is overwritten: at 3 with a
        // change to 5, maxVolume becomes 3 and currentVolume becomes 5.
        activity.maxVolume = activity.currentVolume;
        activity.currentVolume = index;
        dialog.setChanged(true);
        activity.tvDeviceVolume.setText(String.valueOf(activity.currentVolume));
    }

}
