/*
 * Click handler that hides swapOutView and shows swapInView on IpcVideoFragment. A repeat click
 * leaves the same state, since nothing here swaps them back.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class ViewSwapClickListener implements View.OnClickListener {
    final IpcVideoFragment fragment;

    ViewSwapClickListener(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onClick(View view) {
        // The two views trade places.
        this.fragment.swapOutView.setVisibility(View.GONE);
        this.fragment.swapInView.setVisibility(View.VISIBLE);
    }
}
