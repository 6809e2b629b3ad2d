/*
 * Debounced click handler that passes a tap to SpecialVideoFragment.onClickCruise(). The fragment
 * is fixed when the handler is built.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CruiseClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    CruiseClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_viewBinding;
        this.fragment = specialVideoFragment;
    }

    /**
     * Reached only through the ButterKnife base, which drops clicks made before it has re-enabled.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickCruise();
    }
}
