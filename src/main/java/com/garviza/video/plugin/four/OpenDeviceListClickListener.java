/*
 * Forwards a ButterKnife debounced click to SpecialVideoFourGDFragment.onClickOpenDeviceList, so
 * repeated quick taps reach the fragment once.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenDeviceListClickListener extends DebouncingOnClickListener {

    final SpecialVideoFourGDFragment_ViewBinding binding;
    final SpecialVideoFourGDFragment fragment;

    OpenDeviceListClickListener(SpecialVideoFourGDFragment_ViewBinding binding, SpecialVideoFourGDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickOpenDeviceList();
    }
}
