/*
 * Turns a flip switch change into a flip command for the activity's device through
 * flipPresenter.setFlip2: checked sends TURN180 and unchecked sends UPRIGHT. It fires on any
 * change of the checked state, including one made by setChecked in code.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.widget.CompoundButton;

import com.velravik.sdk.device.constant.FlipType;

class PicNightFlipSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final PicNightVolActivity activity;

  PicNightFlipSwitchListener(PicNightVolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    this.activity.flipPresenter.setFlip2(this.activity.device, isChecked ? FlipType.TURN180 : FlipType.UPRIGHT);
  }
}
