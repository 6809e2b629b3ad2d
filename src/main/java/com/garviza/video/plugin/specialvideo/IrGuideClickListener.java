/*
 * A debounced click listener built by SpecialVideoFragment_ViewBinding. Rapid repeat clicks are
 * dropped, and each accepted click calls the fragment's onClickIRGuide.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IrGuideClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    IrGuideClickListener(SpecialVideoFragment_ViewBinding binding0, SpecialVideoFragment target) {
        super();
        binding = binding0;
        fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickIRGuide();
    }
}
