/*
 * Copies the log-upload checkbox state into the activity's uploadLog field on every change, and
 * submit then puts that value on the report.
 */
package com.garviza.video.plugin.feedback.activity;

import android.widget.CompoundButton;

class UploadLogCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FeedbackActivity activity;

    UploadLogCheckedListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.uploadLog = isChecked;
    }
}
