package com.garviza.video.plugin.c314.setting;

/**
 * Closes the loading dialog of the offline settings screen on the UI thread.
 */
class HideLoadingTask implements Runnable {
    final OfflineSettingActivity activity;

    HideLoadingTask(OfflineSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissTip();
    }
}
