/*
 * Click handler for the IPC video screen that passes a debounced tap on to the fragment's
 * cloud-jump action.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudJumpClickListener2 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    CloudJumpClickListener2(IpcVideoFragment_ViewBinding ipcVideoFragment_viewBinding, IpcVideoFragment ipcVideoFragment) {
        this.binding = ipcVideoFragment_viewBinding;
        this.fragment = ipcVideoFragment;
    }

    /**
     * ButterKnife's debouncing base ignores repeat clicks until it re-enables itself, and only
     * then calls this method.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickCloudJump();
    }
}
