/*
 * Debounced listener that the WarnRecordFragment binding puts on the cellular tip close icon, so a
 * quick double tap runs the action once.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the cellular tip close icon to onClickCancleNotify.
 */
class WarnCancelNotifyClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnCancelNotifyClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Takes no view argument; the fragment hides the tip itself.
     */
    public void doClick(View view) {
        this.fragment.onClickCancleNotify();
    }
}
