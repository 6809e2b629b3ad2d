/*
 * Click listener for the settings screen's deny-service row: each debounced tap calls the
 * activity's onClickDenyService, while the binding reference is stored but not read here.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DenyServiceClickListener extends DebouncingOnClickListener {

    final SettingActivity_ViewBinding binding;

    final SettingActivity activity;

    DenyServiceClickListener(SettingActivity_ViewBinding align314Binding, SettingActivity align314) {
        this.binding = align314Binding;
        activity = align314;
    }

    @Override
    public void doClick(View view) {
        activity.onClickDenyService();
    }

}
