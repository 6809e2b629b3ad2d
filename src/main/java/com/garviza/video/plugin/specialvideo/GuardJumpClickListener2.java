/*
 * Debounced click listener that holds an IpcVideoFragment and its view binding, and forwards each
 * click that passes the debounce check to the fragment's onClickGuardJump.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuardJumpClickListener2 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    GuardJumpClickListener2(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickGuardJump();
    }
}
