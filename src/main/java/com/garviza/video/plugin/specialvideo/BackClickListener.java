package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that forwards to the fragment's back handler.
 */
class BackClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment f;

    BackClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.onClickBack();
    }
}
