/*
 * Debounced click handler, built with the view binding, that forwards to
 * SpecialVideoFragment.onClickLandDirection. DebouncingOnClickListener drops clicks that follow
 * too closely, so rapid taps trigger the handler once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandDirectionClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    LandDirectionClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickLandDirection();
    }
}
