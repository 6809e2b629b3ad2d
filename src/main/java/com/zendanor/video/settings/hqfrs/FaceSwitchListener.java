/*
 * Turns user changes of the activity's face switch into presenter calls for its device: checked
 * sends 1 and unchecked sends 0. showFaceDetectStatus removes this listener while it sets the
 * switch, so values reported by the device are not sent back.
 */
package com.zendanor.video.settings.hqfrs;

import android.widget.CompoundButton;

class FaceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HqFrsActivity activity;

    FaceSwitchListener(HqFrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.presenter.setFaceSwitch(activity.deviceId, 1);
        } else {
            activity.presenter.setFaceSwitch(activity.deviceId, 0);
        }
    }
}
