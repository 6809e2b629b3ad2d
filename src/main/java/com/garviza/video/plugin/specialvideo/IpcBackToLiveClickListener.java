/*
 * Butterknife debounced click handler that returns the IPC video fragment to live viewing through
 * backToLive. The debouncing base class drops repeat clicks that arrive before it re-enables
 * itself.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpcBackToLiveClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    IpcBackToLiveClickListener(IpcVideoFragment_ViewBinding ipcVideoFragment_ViewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_ViewBinding;
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.backToLive();
    }
}
