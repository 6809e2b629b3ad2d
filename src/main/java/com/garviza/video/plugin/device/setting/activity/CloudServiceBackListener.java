/*
 * Takes the activity's view binding and the activity. Each tap that DebouncingOnClickListener
 * accepts reaches doClick, which ignores the tapped view and calls the activity's back handler.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced tap to CloudServiceSettingActivity.onClickBack.
 */
class CloudServiceBackListener extends DebouncingOnClickListener {
    final CloudServiceSettingActivity target;
    final CloudServiceSettingActivity_ViewBinding binding;

    CloudServiceBackListener(CloudServiceSettingActivity_ViewBinding binding, CloudServiceSettingActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        this.target.onClickBack();
    }
}
