/*
 * A debounced click listener built by SpecialVideoFragment_ViewBinding. DebouncingOnClickListener
 * drops rapid repeat clicks, and each accepted click goes to the fragment's onClcikCaptureThumb.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptureThumbClickListener2 extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    CaptureThumbClickListener2(SpecialVideoFragment_ViewBinding binding0, SpecialVideoFragment target) {
        super();
        binding = binding0;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClcikCaptureThumb();
    }
}
