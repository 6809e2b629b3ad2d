/*
 * Debounced click handler that calls onDismissRlYun() on the IpcVideoFragment it was built with.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DismissRlYunClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    DismissRlYunClickListener(IpcVideoFragment_ViewBinding ipcVideoFragment_viewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_viewBinding;
        this.fragment = ipcVideoFragment;
    }

    /**
     * Clicks that arrive while ButterKnife's debounce is active never reach this method.
     */
    @Override
    public void doClick(View view) {
        fragment.onDismissRlYun();
    }
}
