package com.garviza.video.plugin.c314.setting;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Result of the auto-update change request. enabled is the state the user asked for.
 */
class AutoUpdateCallback implements ICallback {

    final AutoUpdateCheckListener owner;
    final boolean enabled;

    AutoUpdateCallback(AutoUpdateCheckListener owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(int p0, String p1, String p2) {
        ToastUtil.showToast(owner.activity, R.string.set_fail);
        // Flips the flag back from the requested state, then posts the switch update to the view's
        // thread.
        owner.activity.ledCalibrating ^= true;
        owner.activity.item_auto_update.post(new AutoUpdateSwitchRunnable(this));
        Log.e("SettingForGDActivity", "onCheckedChanged onFailure errcode =" + p0 + ",errMsg=" + p1
                + ",response=" + p2);
    }

    @Override
    public void onSuccess(int p0, String p1, String p2) {
        Log.w("SettingForGDActivity", "onCheckedChanged onSuccess code =" + p0
                + ",msg=" + p1 + ",response=" + p2);
        // The device takes 2 for on and 1 for off, unlike the 1/0 sent to the service.
        DeviceCommands.setAutoUpdateStatus2(owner.activity.deviceId, enabled ? 2 : 1);
    }
}
