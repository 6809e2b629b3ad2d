/*
 * Debounced click listener that runs two fragment calls for each accepted click, clickThumb first
 * and then onClickCaptureThumbVer; DebouncingOnClickListener drops taps that come too close
 * together.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThumbClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;

    final IpcVideoFragment fragment;

    ThumbClickListener(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.clickThumb();
        fragment.onClickCaptureThumbVer();
    }
}
