/*
 * Forwards a ButterKnife debounced click to SpecialVideoFourGDFragment.onClickCloseDeviceList, so
 * repeated quick taps reach the fragment once.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseDeviceListClickListener extends DebouncingOnClickListener {

    final SpecialVideoFourGDFragment_ViewBinding binding;
    final SpecialVideoFourGDFragment fragment;

    CloseDeviceListClickListener(SpecialVideoFourGDFragment_ViewBinding binding, SpecialVideoFourGDFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCloseDeviceList();
    }
}
