/*
 * Click listener that VideoControlFragment_ViewBinding attaches to a view; the ButterKnife
 * debouncing base drops rapid repeat clicks, and the remaining ones call onClickQuality on the
 * fragment.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QualityClickListener extends DebouncingOnClickListener {
    final VideoControlFragment_ViewBinding binding;
    final VideoControlFragment fragment;

    QualityClickListener(VideoControlFragment_ViewBinding binding, VideoControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickQuality();
    }
}
