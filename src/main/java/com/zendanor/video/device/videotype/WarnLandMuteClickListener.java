/*
 * Debounced listener that the WarnRecordFragment binding puts on the landscape mute icon, so a
 * quick double tap toggles mute once.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the landscape mute icon to onClickMute.
 */
class WarnLandMuteClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnLandMuteClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Shares onClickMute with the portrait mute button.
     */
    public void doClick(View view) {
        this.fragment.onClickMute();
    }
}
