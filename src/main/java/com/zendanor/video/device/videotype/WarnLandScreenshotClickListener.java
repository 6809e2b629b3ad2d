/*
 * Debounced listener that the WarnRecordFragment binding puts on the landscape screenshot icon, so
 * a quick double tap takes one shot.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the landscape screenshot icon to onClickScreenShot.
 */
class WarnLandScreenshotClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnLandScreenshotClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Passes the tapped icon on, as the portrait button does.
     */
    public void doClick(View view) {
        this.fragment.onClickScreenShot(view);
    }
}
