/*
 * Forwards a debounced click to PushMessageSettingActivity.onClickPushInterval, keeping both the
 * binding and the target activity.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushIntervalClickListener extends DebouncingOnClickListener {
    final PushMessageSettingActivity target;
    final PushMessageSettingActivity_ViewBinding binding;

    PushIntervalClickListener(PushMessageSettingActivity_ViewBinding binding, PushMessageSettingActivity pushMessageSettingActivity) {
        this.binding = binding;
        this.target = pushMessageSettingActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        // The view argument is never read; the base class stops repeat taps so the interval picker
        // opens only once.
        this.target.onClickPushInterval();
    }
}
