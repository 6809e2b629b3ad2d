/*
 * Sends clicks on LiveVideoFragment's record control to onClickRecord with the clicked view;
 * DebouncingOnClickListener drops clicks that come in quick succession before doClick.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveRecordClickListener extends DebouncingOnClickListener {
    final LiveVideoFragment_ViewBinding binding;
    final LiveVideoFragment fragment;

    LiveRecordClickListener(LiveVideoFragment_ViewBinding binding, LiveVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClickRecord(view);
    }
}
