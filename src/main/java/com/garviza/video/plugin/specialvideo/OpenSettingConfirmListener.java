/*
 * Opens the settings screen for the current static device id on confirm, whatever isConfirm holds,
 * using the fragment's activity as the starting context.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.setting.SettingForGDActivity;

class OpenSettingConfirmListener implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    OpenSettingConfirmListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(boolean isConfirm) {
        SettingForGDActivity.start(fragment.getActivity(), IpcVideoFragment.getDeviceIdStatic());
    }
}
