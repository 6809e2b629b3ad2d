/*
 * Debounced click listener created by the view binding; each click that gets past ButterKnife's
 * repeat filter calls onClickRecord on the VideoControlFragment.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordClickListener extends DebouncingOnClickListener {
    final VideoControlFragment_ViewBinding binding;
    final VideoControlFragment fragment;

    RecordClickListener(VideoControlFragment_ViewBinding viewBinding, VideoControlFragment fragment) {
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickRecord();
    }
}
