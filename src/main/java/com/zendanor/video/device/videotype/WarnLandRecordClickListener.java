/*
 * Debounced listener that the WarnRecordFragment binding puts on the landscape record icon, so a
 * quick double tap acts once.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the landscape record icon to onClickRecord.
 */
class WarnLandRecordClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnLandRecordClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Passes the tapped icon on, as the portrait button does.
     */
    public void doClick(View view) {
        this.fragment.onClickRecord(view);
    }
}
