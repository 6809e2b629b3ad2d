/*
 * Debounced click listener whose accepted clicks call onClickSetLand on the held
 * SpecialVideoFragment, the same method SpecialLandSwitchClickListener calls for its view.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialSetLandClickListener extends DebouncingOnClickListener {
    final SpecialVideoFragment_ViewBinding binding;

    final SpecialVideoFragment fragment;

    SpecialSetLandClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSetLand();
    }
}
