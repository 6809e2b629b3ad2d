package com.garviza.video.plugin.c314.setting;

/**
 * Closes the cleaning dialog and reloads the cloud service rows.
 */
class DelayedRefreshRunnable implements Runnable {
    final SettingForGDActivity activity;

    DelayedRefreshRunnable(SettingForGDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissCleaningDialog();
        activity.cloudSdPresenter.getCvrInfo(activity.deviceId, 1);
    }
}
