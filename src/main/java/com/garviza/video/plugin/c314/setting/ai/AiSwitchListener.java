/*
 * Forwards each toggle of the activity's AI switch to its AI switch presenter, passing the new
 * checked state straight through as the enabled flag, so every change becomes one presenter call.
 */
package com.garviza.video.plugin.c314.setting.ai;

import android.widget.CompoundButton;

class AiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAIActivity activity;

    AiSwitchListener(SettingAIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.aiSwitchPresenter.setAiEnabled(true);
        } else {
            this.activity.aiSwitchPresenter.setAiEnabled(false);
        }
    }
}
