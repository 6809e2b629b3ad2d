/*
 * Debounced click listener that forwards a click to the fragment's onClickLocalFile.
 * DebouncingOnClickListener accepts one click and then drops further clicks until it re-enables
 * itself on the main thread, so a rapid double tap calls onClickLocalFile once.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalFileClickListener extends DebouncingOnClickListener {

    final SpecialVideoFragment_ViewBinding binding;

    final SpecialVideoFragment fragment;

    LocalFileClickListener(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickLocalFile();
    }
}
