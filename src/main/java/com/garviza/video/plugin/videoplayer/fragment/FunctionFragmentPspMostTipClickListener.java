/*
 * Debounced click handler created by the view binding. It forwards a click to the function
 * fragment's onClickPspmostTip handler.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FunctionFragmentPspMostTipClickListener extends DebouncingOnClickListener {
    final FunctionFragment_ViewBinding binding;
    final FunctionFragment fragment;

    FunctionFragmentPspMostTipClickListener(FunctionFragment_ViewBinding viewBinding, FunctionFragment functionFragment) {
        binding = viewBinding;
        fragment = functionFragment;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's debouncing base filters rapid repeat clicks before doClick is reached.
        fragment.onClickPspmostTip();
    }

}
