/*
 * Sends clicks on LiveVideoFragment's cancel-notification view to onClickCancleNotify;
 * DebouncingOnClickListener drops clicks that come in quick succession before doClick runs.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveCancelNotifyClickListener extends DebouncingOnClickListener {
    final LiveVideoFragment_ViewBinding binding;
    final LiveVideoFragment fragment;

    LiveCancelNotifyClickListener(LiveVideoFragment_ViewBinding binding, LiveVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClickCancleNotify();
    }
}
