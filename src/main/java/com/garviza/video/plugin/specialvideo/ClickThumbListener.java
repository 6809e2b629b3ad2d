/*
 * Sends a tap on the bound view to clickThumb on the IPC fragment. The ButterKnife debouncing base
 * calls doClick, so rapid repeated taps become one call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickThumbListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    ClickThumbListener(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickThumb();
    }
}
