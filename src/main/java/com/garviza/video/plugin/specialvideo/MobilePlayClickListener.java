/*
 * Debounced click listener that forwards a click to the fragment's OnClickMobilePlay.
 * DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main thread,
 * so a burst of taps starts mobile play once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MobilePlayClickListener extends DebouncingOnClickListener {

    final SpecialVideoFragment_ViewBinding binding;

    final SpecialVideoFragment fragment;

    MobilePlayClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.OnClickMobilePlay();
    }
}
