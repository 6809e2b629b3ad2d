/*
 * Sends clicks on WarnRecordFragment's landscape back button to onClickBack;
 * DebouncingOnClickListener drops clicks that come in quick succession before doClick runs.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WarnBackClickListener extends DebouncingOnClickListener {
    final WarnRecordFragment_ViewBinding binding;

    final WarnRecordFragment fragment;

    WarnBackClickListener(WarnRecordFragment_ViewBinding binding, WarnRecordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    public void doClick(View view) {
        this.fragment.onClickBack();
    }
}
