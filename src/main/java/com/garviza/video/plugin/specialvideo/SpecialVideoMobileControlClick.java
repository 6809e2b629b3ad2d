/*
 * Butter Knife click binding that forwards a debounced click to the fragment's
 * onClcikMobileControl. The base class drops repeat clicks that arrive before it is re-enabled.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialVideoMobileControlClick extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    SpecialVideoMobileControlClick(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClcikMobileControl();
    }
}
