/*
 * Sends clicks on LiveVideoFragment's screenshot preview to onClickShotImage, which takes no view;
 * DebouncingOnClickListener drops clicks that come in quick succession before doClick.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveShotImageClickListener extends DebouncingOnClickListener {
    final LiveVideoFragment_ViewBinding binding;
    final LiveVideoFragment fragment;

    LiveShotImageClickListener(LiveVideoFragment_ViewBinding binding, LiveVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClickShotImage();
    }
}
