package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that forwards to the fragment's IR add done handler.
 */
class IrAddDoneClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment f;

    IrAddDoneClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.onClickIRAddDone();
    }
}
