/*
 * Turns a user flip of the sleep toggle into a save. It sets the enabled flag on the activity's
 * shared model and sends the whole plan through the presenter.
 */
package com.garviza.video.plugin.c314.setting.sleep;

import android.widget.CompoundButton;

import com.velravik.sdk.utils.LogUtil;

class SleepRecognizeListener implements CompoundButton.OnCheckedChangeListener {
    final SleepManageActivity activity;
    SleepRecognizeListener(SleepManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.e(SleepManageActivity.TAG, "onCheckedChanged " + isChecked);
        // Toggles before a model exists, that is before the first fetch answers, are ignored.
        if (activity.sleepPlan != null) {
            activity.sleepPlan.setEnabled(isChecked);
            activity.presenter.setSleepPlan(activity.deviceId, activity.sleepPlan.toRequest());
        }
    }
}
