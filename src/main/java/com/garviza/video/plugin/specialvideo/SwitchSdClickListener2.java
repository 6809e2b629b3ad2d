/*
 * Debounced click listener that holds a SpecialVideoFragment2 and its view binding, and calls
 * switchSdFragment for each click that passes the debounce check.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchSdClickListener2 extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SwitchSdClickListener2(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.switchSdFragment();
    }
}
