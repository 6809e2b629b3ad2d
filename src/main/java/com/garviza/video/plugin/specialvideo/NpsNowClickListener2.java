/*
 * Debounced click handler that calls onClickNpsNow() on the IpcVideoFragment given when it was
 * built.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NpsNowClickListener2 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    NpsNowClickListener2(IpcVideoFragment_ViewBinding ipcVideoFragment_viewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_viewBinding;
        this.fragment = ipcVideoFragment;
    }

    /**
     * ButterKnife's base filters quick repeat taps, so this runs once per burst.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickNpsNow();
    }
}
