/*
 * Routes a click on its bound view to SettingForGDActivity.toPictureNightVolume(). The ButterKnife
 * DebouncingOnClickListener parent filters repeated taps made in quick succession.
 */
package com.garviza.video.plugin.c314.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureNightVolumeClickListener extends DebouncingOnClickListener {

    final SettingForGDActivity_ViewBinding binding;
    final SettingForGDActivity activity;

    PictureNightVolumeClickListener(SettingForGDActivity_ViewBinding binding, SettingForGDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.toPictureNightVolume();
    }

}
