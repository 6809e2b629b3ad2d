/*
 * Sends clicks on LiveVideoFragment's screenshot control to onClickScreenShot with the clicked
 * view; DebouncingOnClickListener drops clicks that come in quick succession before doClick.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveScreenshotClickListener extends DebouncingOnClickListener {
    final LiveVideoFragment_ViewBinding binding;
    final LiveVideoFragment fragment;

    LiveScreenshotClickListener(LiveVideoFragment_ViewBinding binding, LiveVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClickScreenShot(view);
    }
}
