/*
 * Handles the reply to the auto-update request sent by AutoUpdateCheckListener, holding that
 * listener (for its activity) and the switch state that was requested.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.huawei.smarthome.plugin.communicate.ICallback;

class AutoUpdateCallback implements ICallback {

    final AutoUpdateCheckListener owner;
    final boolean enabled;

    AutoUpdateCallback(AutoUpdateCheckListener owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        ToastUtil.showToast(owner.activity, R.string.set_fail);
        // XOR with true inverts the value AutoUpdateCheckListener set to the requested state just
        // before sending; the switch correction is then posted to the view's UI queue.
        owner.activity.ledCalibrating ^= true;
        owner.activity.item_auto_update.post(new AutoUpdateSwitchRunnable(this));
        Log.e("SettingForGDActivity", "onCheckedChanged onFailure errcode =" + code + ",errMsg=" + msg
                + ",response=" + response);
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.w("SettingForGDActivity", "onCheckedChanged onSuccess code =" + code
                + ",msg=" + msg + ",response=" + response);
        // Success stores the state in DeviceCommands's 2/1 form, not the 1/0 sent upstream: on was
        // sent as 1 and is stored as 2, off was sent as 0 and is stored as 1.
        DeviceCommands.setAutoUpdateStatus2(owner.activity.deviceId, enabled ? 2 : 1);
    }
}
