/*
 * Debounced click handler that opens the message screen through the fragment's
 * turn2MessageActivity. The ButterKnife base class ignores repeat taps that come before the next
 * frame.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {

    private final SpecialVideoFragment_ViewBinding binding;
    private final SpecialVideoFragment fragment;

    MessageClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_viewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_viewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.turn2MessageActivity();
    }
}
