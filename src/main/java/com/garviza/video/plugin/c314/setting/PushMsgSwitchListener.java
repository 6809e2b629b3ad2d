/*
 * Passes the push-message switch state to aiProtocolPresenter.setPushEnabled.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

class PushMsgSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HouseGuardSettingActivity activity;

    PushMsgSwitchListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // LOADING is set first, so the row shows a pending state from the moment the request
        // starts.
        activity.mPushMsgSwitch.setState(SwitchableSettingItem.State.LOADING);
        activity.aiProtocolPresenter.setPushEnabled(isChecked);
    }

}
