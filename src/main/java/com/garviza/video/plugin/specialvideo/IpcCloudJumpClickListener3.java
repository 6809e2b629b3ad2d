/*
 * Debounced click listener that holds an IpcVideoFragment and its view binding, and calls the
 * fragment's onClickCloudJump for each click that passes the debounce check.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IpcCloudJumpClickListener3 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    IpcCloudJumpClickListener3(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCloudJump();
    }
}
