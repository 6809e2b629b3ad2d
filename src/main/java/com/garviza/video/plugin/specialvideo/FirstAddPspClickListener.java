/*
 * Debounced click listener: DebouncingOnClickListener drops taps that come too close together and
 * passes the rest to doClick, which calls onClickFirstAddPsp on the held SpecialVideoFragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstAddPspClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;

    final SpecialVideoFragment fragment;

    FirstAddPspClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickFirstAddPsp();
    }
}
