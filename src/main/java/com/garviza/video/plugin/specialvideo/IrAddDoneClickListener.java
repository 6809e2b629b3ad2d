/*
 * Sends a tap on the bound view to onClickIRAddDone on the fragment. The ButterKnife debouncing
 * base calls doClick, so rapid repeated taps collapse into one call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IrAddDoneClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    IrAddDoneClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickIRAddDone();
    }
}
