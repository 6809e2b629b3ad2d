/*
 * Debounced click handler that passes a tap to SpecialVideoFragment2.onClickGuardJump(). It holds
 * the binding and fragment given when it was built.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuardJumpClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    GuardJumpClickListener(SpecialVideoFragment2_ViewBinding specialVideoFragment2_viewBinding, SpecialVideoFragment2 specialVideoFragment2) {
        this.binding = specialVideoFragment2_viewBinding;
        this.fragment = specialVideoFragment2;
    }

    /**
     * ButterKnife's base filters rapid repeat clicks, so one burst of taps calls
     * onClickGuardJump() once.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickGuardJump();
    }
}
