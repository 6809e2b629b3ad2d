/*
 * Click listener for the house guard control. The debouncing base filters repeated taps, and each
 * accepted click calls onClickHouseGuard on the activity; the binding reference is stored only.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecurityHouseGuardClickListener extends DebouncingOnClickListener {
    final SecuritySettingActivity_ViewBinding binding;
    final SecuritySettingActivity activity;

    SecurityHouseGuardClickListener(SecuritySettingActivity_ViewBinding securitySettingActivity_ViewBinding, SecuritySettingActivity securitySettingActivity) {
        this.binding = securitySettingActivity_ViewBinding;
        this.activity = securitySettingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickHouseGuard();
    }
}
