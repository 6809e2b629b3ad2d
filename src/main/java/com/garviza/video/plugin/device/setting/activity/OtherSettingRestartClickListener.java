/*
 * Forwards clicks on the restart control to the settings activity's onClickRestart through
 * ButterKnife's DebouncingOnClickListener, which drops clicks that come too soon after one it
 * accepted.
 */
package com.garviza.video.plugin.device.setting.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OtherSettingRestartClickListener extends DebouncingOnClickListener {
    final OtherSettingActivity_ViewBinding binding;
    final OtherSettingActivity activity;

    OtherSettingRestartClickListener(OtherSettingActivity_ViewBinding binding, OtherSettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickRestart();
    }
}
