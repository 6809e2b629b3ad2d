/*
 * Debounced listener that the WarnRecordFragment binding puts on the portrait mute button, so a
 * quick double tap toggles once.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the portrait mute button to onClickMute.
 */
class WarnMuteClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;
    final WarnRecordFragment fragment;

    WarnMuteClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Shares onClickMute with the landscape mute icon.
     */
    public void doClick(View view) {
        this.fragment.onClickMute();
    }
}
