/*
 * When run, records the new name in the activity's deviceName field and shows it in tvDevName;
 * because it touches a view, it needs the UI thread.
 */
package com.zendanor.video.settings;

/**
 * Shows the device's new name on the settings screen.
 */
class RenameSuccessRunnable implements Runnable {
    final SettingActivity activity;
    final String newDevName;

    RenameSuccessRunnable(SettingActivity activity, String newDevName) {
        this.activity = activity;
        this.newDevName = newDevName;
    }

    @Override
    public void run() {
        activity.deviceName = newDevName;
        activity.tvDevName.setText(newDevName);
    }
}
