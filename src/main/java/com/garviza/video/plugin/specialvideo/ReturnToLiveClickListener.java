package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap that forwards to the fragment's return-to-live handler.
 */
class ReturnToLiveClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 f;

    ReturnToLiveClickListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 f) {
        this.binding = binding;
        this.f = f;
    }

    @Override
    public void doClick(View p) {
        f.onClickReturnToLive();
    }
}
