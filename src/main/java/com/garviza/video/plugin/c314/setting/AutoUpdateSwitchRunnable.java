/*
 * Copies the activity's ledCalibrating flag into its auto-update switch, reaching the activity
 * through the callback's owner field.
 */
package com.garviza.video.plugin.c314.setting;

class AutoUpdateSwitchRunnable implements Runnable {
    final AutoUpdateCallback outer;

    AutoUpdateSwitchRunnable(AutoUpdateCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SettingForGDActivity activity = outer.owner.activity;
        activity.item_auto_update.setSwitchChecked(activity.ledCalibrating);
    }
}
