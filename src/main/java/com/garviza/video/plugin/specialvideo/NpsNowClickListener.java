/*
 * Debounced click listener that forwards a click to the fragment's onClickNpsNow. Taps that arrive
 * before DebouncingOnClickListener re-enables on the main thread are dropped, so a double tap acts
 * once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NpsNowClickListener extends DebouncingOnClickListener {

    final IpcVideoFragment_ViewBinding binding;

    final IpcVideoFragment fragment;

    NpsNowClickListener(IpcVideoFragment_ViewBinding ipcVideoFragment_ViewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_ViewBinding;
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickNpsNow();
    }
}
