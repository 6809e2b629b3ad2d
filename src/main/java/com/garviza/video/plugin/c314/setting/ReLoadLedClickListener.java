/*
 * Forwards a click on its bound view to SettingForGDActivity.reLoadLed(). The ButterKnife
 * DebouncingOnClickListener base suppresses rapid repeat taps, so doClick runs once per burst.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReLoadLedClickListener extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    ReLoadLedClickListener(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.reLoadLed();
    }

}
