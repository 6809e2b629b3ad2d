/*
 * Sends a tap on the bound view to onClcikCaptureThumb on the fragment. The ButterKnife debouncing
 * base invokes doClick, so rapid repeated taps collapse into a single call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptureThumbClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment1_ViewBinding binding;
    final SpecialVideoFragment1 fragment;

    CaptureThumbClickListener(SpecialVideoFragment1_ViewBinding binding, SpecialVideoFragment1 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClcikCaptureThumb();
    }
}
