/*
 * Sends the new human-move switch state to securityPresenter.setHumanMove for the activity's
 * deviceId and channelIndex. The row is put into LOADING before the request goes out.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

class HumanMoveSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HouseGuardSettingActivity activity;

    HumanMoveSwitchListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Index 0 and the requested value are written to the activity before the request, so they
        // already describe this change when the presenter is called.
        activity.pendingSwitchIndex = 0;
        activity.humanMoveEnabled = isChecked;
        activity.mHumanMoveView.setState(SwitchableSettingItem.State.LOADING);
        activity.securityPresenter.setHumanMove(activity.deviceId, isChecked, activity.channelIndex);
    }

}
