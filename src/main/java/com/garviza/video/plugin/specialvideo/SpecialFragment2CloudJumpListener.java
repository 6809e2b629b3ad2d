/*
 * Debounced click listener that holds a SpecialVideoFragment2 and its view binding, and calls the
 * fragment's onClickCloudJump for each click that passes the debounce check.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialFragment2CloudJumpListener extends DebouncingOnClickListener {
    final SpecialVideoFragment2_ViewBinding binding;
    final SpecialVideoFragment2 fragment;

    SpecialFragment2CloudJumpListener(SpecialVideoFragment2_ViewBinding binding, SpecialVideoFragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCloudJump();
    }
}
