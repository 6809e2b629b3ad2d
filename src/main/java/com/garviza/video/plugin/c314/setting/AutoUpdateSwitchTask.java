/*
 * Applies an auto-update status code to both ledCalibrating and the switch.
 */
package com.garviza.video.plugin.c314.setting;

class AutoUpdateSwitchTask implements Runnable {
    final SettingForGDCommandListener holder;
    final int status;

    AutoUpdateSwitchTask(SettingForGDCommandListener holder, int status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void run() {
        // 0 and 1 both mean off and 2 means on, matching the 1/2 values AutoUpdateCallback stores;
        // any other code changes nothing.
        if (status == 0 || status == 1) {
            holder.activity.ledCalibrating = false;
            holder.activity.item_auto_update.setSwitchAndMarkLoaded(false);
        } else if (status == 2) {
            holder.activity.ledCalibrating = true;
            holder.activity.item_auto_update.setSwitchAndMarkLoaded(true);
        }
    }
}
