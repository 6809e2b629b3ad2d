/*
 * When run, passes the activity's deviceId to its cloudPresenter to fetch the cloud info. The
 * activity reference is fixed at construction.
 */
package com.garviza.video.plugin.device.setting.activity;

/**
 * Posted by CloudServiceSettingActivity.onCloudRetry: reads the cloud info again.
 */
class CloudRetryRunnable implements Runnable {
    final CloudServiceSettingActivity activity;

    CloudRetryRunnable(CloudServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cloudPresenter.fetchCloudInfo(activity.deviceId);
    }
}
