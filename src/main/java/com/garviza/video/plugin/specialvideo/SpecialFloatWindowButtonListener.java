/*
 * Butterknife debounced click handler that calls toFloatWindow on the special video fragment. Its
 * body matches SpecialFloatWindowClickListener, so either binding leads to the same call.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialFloatWindowButtonListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    SpecialFloatWindowButtonListener(SpecialVideoFragment_ViewBinding specialVideoFragment_ViewBinding, SpecialVideoFragment specialVideoFragment) {
        this.binding = specialVideoFragment_ViewBinding;
        this.fragment = specialVideoFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.toFloatWindow();
    }
}
