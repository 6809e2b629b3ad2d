/*
 * Sends a tap on its bound view to onClickCloudJump on the IPC fragment. The ButterKnife
 * debouncing base calls doClick, so rapid repeated taps collapse into one call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpcCloudJumpClickListener2 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    IpcCloudJumpClickListener2(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCloudJump();
    }
}
