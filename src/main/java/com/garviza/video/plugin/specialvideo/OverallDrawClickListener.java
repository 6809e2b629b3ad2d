/*
 * Debounced click handler, built with the view binding and the fragment, that passes each accepted
 * tap to the fragment's onClickOverallDraw; DebouncingOnClickListener drops rapid repeats.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OverallDrawClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    OverallDrawClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickOverallDraw();
    }
}
