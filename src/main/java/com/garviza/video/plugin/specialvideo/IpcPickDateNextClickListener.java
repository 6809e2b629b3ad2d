/*
 * Butterknife debounced click handler that calls pickDateNext on the IPC video fragment. The base
 * class swallows repeat clicks until it re-enables itself after the current one.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpcPickDateNextClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    IpcPickDateNextClickListener(IpcVideoFragment_ViewBinding ipcVideoFragment_ViewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_ViewBinding;
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.pickDateNext();
    }
}
