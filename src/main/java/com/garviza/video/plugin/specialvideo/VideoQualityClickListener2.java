/*
 * Click handler that passes each accepted click to the fragment's onClickLandVideoQuality. The
 * ButterKnife debouncing base class calls doClick only for clicks it does not filter out.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoQualityClickListener2 extends DebouncingOnClickListener {
    private final SpecialVideoFragment_ViewBinding binding;
    private final SpecialVideoFragment fragment;

    VideoQualityClickListener2(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickLandVideoQuality();
    }
}
