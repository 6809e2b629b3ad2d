/*
 * Reacts to the auto-update switch by recording the requested state in activity.ledCalibrating and
 * sending it through SmarthomeManager2, with AutoUpdateCallback handling the reply.
 */
package com.garviza.video.plugin.c314.setting;

import android.widget.CompoundButton;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class AutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingForGDActivity activity;

    AutoUpdateCheckListener(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton comp, boolean enabled) {
        Log.w("SettingForGDActivity", "onCheckedChanged isChecked=" + enabled);
        // Set before the request so AutoUpdateCallback can invert it on failure; upstream gets 1
        // for on and 0 for off.
        activity.ledCalibrating = enabled;
        SmarthomeManager2.getInstance().changeAutoUpdateStatus(VelravikApplication.getInstance().getUserId2(), enabled ? 1 : 0, VelravikApplication.getInstance().getContext(), new AutoUpdateCallback(this, enabled));
    }
}
