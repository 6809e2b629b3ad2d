/*
 * Debounced click listener that holds a SpecialVideoFragment and its view binding, and sends each
 * click that passes the debounce check to the fragment's onDismissRlYun.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DismissRlYunClickListener2 extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;
    final SpecialVideoFragment fragment;

    DismissRlYunClickListener2(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onDismissRlYun();
    }
}
