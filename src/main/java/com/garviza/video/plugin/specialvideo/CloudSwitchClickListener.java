/*
 * Debounced click listener: DebouncingOnClickListener drops taps that come too close together and
 * passes the rest to doClick, which calls switchCloudFragment on the held IpcVideoFragment.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloudSwitchClickListener extends DebouncingOnClickListener {
    final IpcVideoFragment_ViewBinding binding;

    final IpcVideoFragment fragment;

    CloudSwitchClickListener(IpcVideoFragment_ViewBinding binding, IpcVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.switchCloudFragment();
    }
}
