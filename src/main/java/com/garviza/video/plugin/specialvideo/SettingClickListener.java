package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that opens the fragment's settings.
 */
class SettingClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment f;

    SettingClickListener(IpcVideoFragment_ViewBinding binding, IpcVideoFragment f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.goSetting();
    }
}
