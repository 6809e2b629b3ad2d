/*
 * Click handler for the cruise control layout; the Butterknife debouncing base drops rapid repeat
 * taps, and each accepted click calls the fragment's onClickCruise.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CruiseClickListener
        extends DebouncingOnClickListener {
    final FunctionFragment_ViewBinding binding;
    final FunctionFragment fragment;

    CruiseClickListener(final FunctionFragment_ViewBinding binding, final FunctionFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onClickCruise();
    }
}
