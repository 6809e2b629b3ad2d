/*
 * Debounced listener that the WarnRecordFragment binding puts on the portrait record button, so a
 * quick double tap acts once.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the portrait record button to onClickRecord.
 */
class WarnRecordClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnRecordClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Passes the tapped button on, as the landscape icon does.
     */
    public void doClick(View view) {
        this.fragment.onClickRecord(view);
    }
}
