/*
 * Debounced click listener that holds an IpcVideoFragment and its view binding, and calls the
 * fragment's onClickNpsLater for each click that passes the debounce check.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NpsLaterClickListener2 extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;
    final IpcVideoFragment fragment;

    NpsLaterClickListener2(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickNpsLater();
    }
}
