/*
 * Applies volume choices from VolumeDialog to PicNightVolActivity. A change sends the value
 * through volumeLoader, moves the previous value into savedVolume and shows the new one. A cancel
 * marks the dialog unchanged and closes it.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.video.plugin.c314.setting.volume.VolumeDialog;
import com.velravik.sdk.utils.LogUtil;

class PicNightVolChangeListener implements VolumeDialog.VolumeDialogListener {
  final PicNightVolActivity activity;

  PicNightVolChangeListener(PicNightVolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onVolumeChanged(VolumeDialog dialog, int volume) {
    LogUtil.d(PicNightVolActivity.TAG, "onVolumeLevelChange " + volume);
    this.activity.volumeLoader.setVolume(this.activity.deviceId, 1, volume);
    // Order matters: savedVolume takes volumeValue before it is overwritten. For example, going
    // from 5 to 8 leaves savedVolume at 5 and volumeValue at 8.
    this.activity.savedVolume = this.activity.volumeValue;
    this.activity.volumeValue = volume;
    dialog.setChanged(true);
    this.activity.tvDeviceVolume.setText(String.valueOf(this.activity.volumeValue));
  }

  @Override
  public void onVolumeCancel(VolumeDialog dialog, int value) {
    dialog.setChanged(false);
    dialog.dismiss();
  }
}
