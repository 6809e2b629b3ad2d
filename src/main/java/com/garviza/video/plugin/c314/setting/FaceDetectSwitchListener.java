package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

/**
 * The device SDK has no face detection command, so the switch keeps the chosen value.
 */
class FaceDetectSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HouseGuardSettingActivity activity;

    FaceDetectSwitchListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mFaceDetectView.setSwitchAndMarkLoaded(isChecked);
    }

}
