/*
 * Debounced click handler that hands a tap to SpecialVideoFragment's cloud-jump action. It keeps
 * the binding and fragment it was built with.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudJumpClickListener22 extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    CloudJumpClickListener22(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_viewBinding;
        fragment = specialVideoFragment;
    }

    /**
     * Runs only for clicks the ButterKnife base lets through, so a fast burst of taps calls
     * onClickCloudJump() once.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickCloudJump();
    }
}
