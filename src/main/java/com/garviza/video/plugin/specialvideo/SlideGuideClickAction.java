/*
 * Butter Knife click binding that forwards a click to the fragment's onClickSlideGuide. Its
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlideGuideClickAction extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment target;

    SlideGuideClickAction(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.target = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickSlideGuide();
    }
}
