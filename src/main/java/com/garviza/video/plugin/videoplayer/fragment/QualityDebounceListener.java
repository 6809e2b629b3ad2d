/*
 * Debounced click listener that calls VideoControlFragment.onClickQuality; ButterKnife's base
 * class calls doClick only for the first click in a quick burst.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QualityDebounceListener extends DebouncingOnClickListener {
    final VideoControlFragment_ViewBinding binding;
    final VideoControlFragment fragment;

    QualityDebounceListener(VideoControlFragment_ViewBinding binding, VideoControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickQuality();
    }
}
