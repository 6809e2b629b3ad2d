/*
 * Converts the interval chosen in the picker into seconds and sends it to the activity's duration
 * presenter for its device; the change and dismiss callbacks do nothing.
 */
package com.garviza.video.plugin.device.setting.activity;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog;

class PushIntervalPickerListener implements IntervalPickerDialog.IntervalPickerCallback {
    final PushMessageSettingActivity activity;

    PushIntervalPickerListener(PushMessageSettingActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog.IntervalPickerCallback
    public void onIntervalSelected(String name, int position) {
        // position indexes pushIntervalMinutes, so an entry of 5 gives 300 seconds, and an
        // out-of-range position throws before anything is sent.
        int number = PushMessageSettingActivity.pushIntervalMinutes[position] * 60;
        Log.d(PushMessageSettingActivity.TAG, "PUSH intervalSeconds " + number);
        // An entry of zero minutes is sent as 1 second, so the presenter never receives 0.
        if (number == 0) {
            number = 1;
        }
        this.activity.durationPresenter.setPushDuration(104, this.activity.deviceId, number);
    }

    @Override // com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog.IntervalPickerCallback
    public void onIntervalChanged(String name, int position) {
    }

    @Override // com.garviza.video.plugin.c314.setting.widget.IntervalPickerDialog.IntervalPickerCallback
    public void onDismiss() {
    }
}
