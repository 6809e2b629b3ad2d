/*
 * Click listener whose debounced clicks call VideoControlFragment.onClickVoice; ButterKnife's base
 * class filters out quick repeat clicks before doClick runs.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceClickListener extends DebouncingOnClickListener {
    final VideoControlFragment_ViewBinding binding;
    final VideoControlFragment fragment;

    VoiceClickListener(VideoControlFragment_ViewBinding binding, VideoControlFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickVoice();
    }
}
