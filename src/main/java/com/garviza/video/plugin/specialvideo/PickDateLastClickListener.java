/*
 * Debounced click listener that forwards a click to the fragment's pickDateLast.
 * DebouncingOnClickListener drops taps until it re-enables on the main thread, so a fast double
 * tap steps back one date, not two.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickDateLastClickListener extends DebouncingOnClickListener {

    final SpecialVideoFragment2_ViewBinding binding;

    final SpecialVideoFragment2 fragment;

    PickDateLastClickListener(SpecialVideoFragment2_ViewBinding specialVideoFragment2_ViewBinding, SpecialVideoFragment2 specialVideoFragment2) {
        this.binding = specialVideoFragment2_ViewBinding;
        this.fragment = specialVideoFragment2;
    }

    @Override
    public void doClick(View view) {
        this.fragment.pickDateLast();
    }
}
