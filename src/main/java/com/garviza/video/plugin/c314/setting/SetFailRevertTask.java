/*
 * After a failed set, toasts set_fail and puts the auto-update switch back to the state held in
 * ledCalibrating, instead of leaving the user's toggle showing.
 */
package com.garviza.video.plugin.c314.setting;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;

class SetFailRevertTask implements Runnable {
    final SettingForGDCommandListener holder;

    SetFailRevertTask(SettingForGDCommandListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ToastUtil.showToast(holder.activity, R.string.set_fail);
        holder.activity.item_auto_update.setSwitchChecked(holder.activity.ledCalibrating);
    }
}
