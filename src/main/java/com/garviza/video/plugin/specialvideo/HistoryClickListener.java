/*
 * Debounced click handler that forwards a click to the fragment's history action. The ButterKnife
 * base class drops repeat taps that come before the next frame, so doClick is called once per
 * burst.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HistoryClickListener extends DebouncingOnClickListener {

    private final SpecialVideoFragment_ViewBinding binding;
    private final SpecialVideoFragment fragment;

    HistoryClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_viewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickHistory();
    }
}
