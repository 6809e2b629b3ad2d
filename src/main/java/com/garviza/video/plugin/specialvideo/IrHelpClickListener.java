package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that forwards to the fragment's IR help handler.
 */
class IrHelpClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment f;

    IrHelpClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.onClickIrHelp();
    }
}
