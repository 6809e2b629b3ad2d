/*
 * Handles the baby cry switch. It records the pending change on the activity, shows the row as
 * loading and sends the new value with the activity's channel.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;
import com.garviza.video.plugin.c314.setting.widget.SwitchableSettingItem;

/**
 * Records the pending baby cry change, arms the one-shot tip, and sends it to the device.
 */
class BabyCrySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HouseGuardSettingActivity activity;

    BabyCrySwitchListener(HouseGuardSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // These fields are set before the request goes out, so they are already in place whenever
        // the result comes back.
        activity.pendingSwitchIndex = 1;
        activity.babyCryEnabled = isChecked;
        activity.awaitingBabyCryResult = true;
        activity.mBabyCryView.setState(SwitchableSettingItem.State.LOADING);
        activity.securityPresenter.setBabyCry(activity.deviceId, isChecked, activity.channelIndex);
    }

}
