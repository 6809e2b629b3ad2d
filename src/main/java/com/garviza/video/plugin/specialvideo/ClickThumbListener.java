package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that forwards to the fragment's thumbnail click handler.
 */
class ClickThumbListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment f;

    ClickThumbListener(IpcVideoFragment_ViewBinding binding, IpcVideoFragment f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.clickThumb();
    }
}
