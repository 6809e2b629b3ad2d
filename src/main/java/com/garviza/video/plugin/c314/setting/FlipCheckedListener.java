/*
 * Sends the image orientation chosen by the flip switch.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.constant.FlipType;

class FlipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    FlipCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton comp, boolean enabled) {
        Log.d("SettingActivity", "onCheckedChanged:" + enabled);
        // Checked maps to FlipType.TURN180 and unchecked to UPRIGHT; with no flag check here,
        // every change, including one made by code, sends a request.
        activity.frameSettingPresenter.setFlip2(activity.device, enabled ? FlipType.TURN180 : FlipType.UPRIGHT);
    }
}
